/*
 * Immutable record of a client connection, a request code and a listener, each set once by the
 * constructor.
 */
package app.tasks;

import com.google.android.gms.common.api.c_2;

public final class ConnectionRequest {
  public final ClientConnection client;
  public final int requestCode;
  public final c_2 listener;

  public ConnectionRequest(ClientConnection client, int requestCode, c_2 listener) {
    this.client = client;
    this.requestCode = requestCode;
    this.listener = listener;
  }
}
