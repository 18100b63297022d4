// Stands in for the support library's fragment pager adapter: pages are fragments with titles,
// and show puts page i in a container view in place of the page shown there.
package androidx.fragment.app;

public abstract class m_2 {
    private final i_2 fm;

    public m_2(i_2 fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void show(int containerViewId, int position) {
        fm.manager.beginTransaction().replace(containerViewId, getItem(position)).commitNow();
    }
}
