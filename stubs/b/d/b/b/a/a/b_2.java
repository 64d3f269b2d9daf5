/** Stand-in for the in-app update manager; offer(...) is for tests only and sets the info every new task answers. */
package b.d.b.b.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private static a_2 info = new a_2(1, false, 0);
    private final List<b.d.b.b.a.b.c_2> listeners = new ArrayList<>();

    public static void offer(int availability, boolean updateAllowed, int installStatus) {
        info = new a_2(availability, updateAllowed, installStatus);
    }

    public b.d.b.b.a.f.e_2<a_2> b() {
        return new b.d.b.b.a.f.e_2<>(info);
    }

    public void a(b.d.b.b.a.b.c_2 listener) {
        listeners.add(listener);
    }

    public void b(b.d.b.b.a.b.c_2 listener) {
        listeners.remove(listener);
    }

    public boolean a(a_2 info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startIntentSenderForResult(PendingIntent.getActivity(activity, 0, store, PendingIntent.FLAG_IMMUTABLE).getIntentSender(), requestCode, null, 0, 0, 0);
        report(2);
        new Handler(Looper.getMainLooper()).post(() -> report(11));
        return true;
    }

    public void a() {
        report(4);
    }

    private void report(int installStatus) {
        b.d.b.b.a.b.b_2 state = new b.d.b.b.a.b.b_2(installStatus);
        for (b.d.b.b.a.b.c_2 listener : new ArrayList<>(listeners)) listener.a(state);
    }
}
