// Stand-in for the GeTui push SDK (com.igexin.sdk), written from the project's calls: the answer
// to a command (the project reads nothing from it).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
