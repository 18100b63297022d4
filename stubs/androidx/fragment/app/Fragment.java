// Stands in for the support library's Fragment: a platform Fragment (getContext, getActivity,
// getResources) with the short-named hooks R() on resume, V() on pause and W() on destroy.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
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
