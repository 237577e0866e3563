// Stand-in for the GeTui push SDK (com.igexin.sdk), written from the project's calls: a shown or
// tapped notification (the project reads nothing from it).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
