/*
 * Supplies a fragment pager with fragments and tab titles taken by reference from the constructor,
 * so the page count follows the fragment list and each title is read at the same index as its
 * page.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(@NonNull FragmentManager fm,
                              List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Only delegates to the superclass, so pages are created and reused exactly as the base
        // pager adapter does it.
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list gives every page an empty title; a non-empty list shorter than the
        // fragment list throws for positions past its end.
        if(titles.size() != 0) {
            return titles.get(position);
        }else {
            return "";
        }
    }
}
