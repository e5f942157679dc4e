/*
 * When the class loads, a static initializer creates client key 3 and builds the shared API
 * descriptor named "SignIn.API" from that key and a new options object.
 */
package signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;

import clients.ClientKey;

public abstract class SignInConstants {
  public static final g_2 API;
  public static final ClientKey CLIENT_KEY;

  static {
    final f_2 options = new f_2();
    CLIENT_KEY = new ClientKey(3);

    new Scope(1, "profile");
    new Scope(1, "email");

    API = new g_2("SignIn.API", CLIENT_KEY, options);
  }
}
