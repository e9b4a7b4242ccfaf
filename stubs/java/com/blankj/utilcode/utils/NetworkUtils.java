// Stand-in for AndroidUtilCode (old "utils" package, not served): the members the app calls.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.valvitor.mjy.App;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtils {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the server the app is set to use answers a TCP connect (in place of a ping).
     */
    public static boolean isAvailableByPing() {
        Context ctx = App.getContext();
        Uri uri = Uri.parse(ctx.getSharedPreferences(ApiManager.SETTINGS, Context.MODE_PRIVATE)
                .getString(ApiManager.KEY_BASE_URL, ctx.getString(R.string.api_base_url)));
        final String host = uri.getHost();
        final int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        final boolean[] ok = new boolean[1];
        Thread t = new Thread(() -> {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(host, port), 2000);
                ok[0] = true;
            } catch (Exception ignored) {
            }
        });
        t.start();
        try {
            t.join(2500);
        } catch (InterruptedException ignored) {
        }
        return ok[0];
    }
}
