/*
 * Opens an RFCOMM serial socket to one Bluetooth device on a background thread and forwards
 * everything read from it to the handler. connect closes any earlier socket first. The new thread
 * then connects, posts a state change, and reads in a loop until the stream ends or fails. mSocket
 * is the one value shared between the caller and these threads.
 */
package com.jalreria.erp.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 蓝牙串口连接：读到的数据以 2 发给 handler（arg1 为长度），连接失败发 5
 */
public class BluetoothChatService
{
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_CONNECTION_FAILED = 5;

    private final Handler mHandler;
    /**
     * Volatile because connect writes it on the caller's thread and each reader thread writes it
     * too; the threads read it back to tell whether they are still the current connection.
     */
    private volatile BluetoothSocket mSocket;

    public BluetoothChatService(Context context, Handler handler)
    {
        mHandler = handler;
    }

    public synchronized void connect(final BluetoothDevice device)
    {
        // Closing the old socket makes its thread's blocking read throw, which ends that thread
        // without a failure message because mSocket no longer matches.
        if (mSocket != null)
        {
            try
            {
                mSocket.close();
            }
            catch (IOException ignored)
            {
            }
            mSocket = null;
        }
        new Thread()
        {
            @Override
            public void run()
            {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothSocket socket = null;
                try
                {
                    if (adapter == null || device == null)
                    {
                        throw new IOException("no bluetooth adapter");
                    }
                    // Discovery is stopped before connecting, since a running scan competes with
                    // the connection attempt.
                    adapter.cancelDiscovery();
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    mSocket = socket;
                    socket.connect();
                    mHandler.obtainMessage(MESSAGE_STATE_CHANGE).sendToTarget();
                    InputStream in = socket.getInputStream();
                    byte[] buffer = new byte[1024];
                    int bytes;
                    // read returns -1 at the end of the stream, which ends the loop quietly
                    // without a failure message.
                    while ((bytes = in.read(buffer)) > 0)
                    {
                        // The buffer is cloned because the next read reuses it while the handler
                        // may not yet have handled this message; arg1 says how many of the 1024
                        // bytes are valid.
                        mHandler.obtainMessage(MESSAGE_READ, bytes, -1, buffer.clone()).sendToTarget();
                    }
                }
                catch (IOException | SecurityException e)
                {
                    // A socket closed by a later connect() is not reported as a failure.
                    if (mSocket == socket)
                    {
                        mHandler.obtainMessage(MESSAGE_CONNECTION_FAILED).sendToTarget();
                    }
                }
                finally
                {
                    if (socket != null)
                    {
                        try
                        {
                            socket.close();
                        }
                        catch (IOException ignored)
                        {
                        }
                    }
                }
            }
        }.start();
    }
}
