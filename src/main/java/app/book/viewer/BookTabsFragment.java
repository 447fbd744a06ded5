/*
 * Hosts a two-page tab pager: page 0 is the chapter list and page 1 the introduction page.
 * onCreateView copies the analytics event name from the arguments into the static faEventName. The
 * adapter forwards that static value to the chapter list it creates, and the tab listener logs
 * each tab selection under it. Because the field is static, every instance shares it, and the last
 * instance to create its view decides the value all of them use.
 */
package app.book.viewer;

import analytics.AnalyticsFacade;
import app.bundle.BundleFactory;
import app.databinding.TabPagerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class BookTabsFragment extends Fragment {
    public TabPagerBinding binding;
    /**
     * Shared by all instances and read by BookPagerAdapter, which is static and has no reference
     * to a particular fragment.
     */
    public static String faEventName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabPagerBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        // Arguments must be set, since getArguments returns null otherwise and this line throws; a
        // missing key just stores null.
        faEventName = arguments.getString("BookFAEvent");
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BookPagerAdapter adapter = new BookPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // 設定tab的文字
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position)
                -> tab.setText(position == 0 ? "書籍章節" : "書籍介紹"))
                .attach();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Both cases send event_content 書籍介紹 and differ only in event_content_type.
                // Reselecting a tab does nothing, because onTabReselected is empty.
                switch (tab.getPosition()) {
                    case 0:
                        AnalyticsFacade.logEvent(requireContext(), faEventName, BundleFactory.of("event_content", "書籍介紹", "event_content_type", "書籍章節"));
                        break;
                    case 1:
                        AnalyticsFacade.logEvent(requireContext(), faEventName, BundleFactory.of("event_content", "書籍介紹", "event_content_type", "簡介"));
                        break;
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public static final class BookPagerAdapter extends FragmentStateAdapter {

        public BookPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public final Fragment createFragment(int position) {
            // Only the chapter list receives the event name. Every other position gets the
            // introduction page, and with getItemCount at 2 that means only position 1.
            if (position == 0) {
                Fragment fragment = new BookListFragment();
                Bundle args = new Bundle();
                args.putString("BookFAEvent", faEventName);
                fragment.setArguments(args);
                return fragment;
            }
            return new BookIntroPagerFragment();
        }

        @Override
        public final int getItemCount() {
            return 2;
        }
    }
}
