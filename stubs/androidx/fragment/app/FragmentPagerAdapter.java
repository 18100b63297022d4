// Stands in for the support library's FragmentPagerAdapter: pages are fragments with titles,
// and show puts page i in a container view in place of the page shown there.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The library's FragmentPagerAdapter has no such method; a ViewPager drives it instead.
     */
    public void show(int containerViewId, int position) {
        fm.manager.beginTransaction().replace(containerViewId, getItem(position)).commitNow();
    }
}
