// Stands in for the support library's Fragment under its short names: a platform Fragment with
// o() its context, h() its activity, A() its resources, and the hooks R() on resume, V() on pause
// and W() on destroy.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class Fragment extends android.app.Fragment {
    public Context o() {
        return getContext();
    }

    public Activity h() {
        return getActivity();
    }

    public Resources A() {
        return getResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        R();
    }

    @Override
    public void onPause() {
        super.onPause();
        V();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        W();
    }

    public void R() {
    }

    public void V() {
    }

    public void W() {
    }
}
