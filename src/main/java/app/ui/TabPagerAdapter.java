package app.ui;

import androidx.fragment.app.Fragment;

import c.n.a.j;
import c.n.a.q;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends q {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(j fm) {
        super(fm);
    }

    /**
     * Page count is the size of fragments alone.
     */
    @Override
    public int c() {
        return fragments.size();
    }
}
