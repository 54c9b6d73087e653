package com.galroto.Server.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar at the bottom of MainActivity. Each item is a fragment class with a title and two icons
 * (normal and selected). build() creates the fragments, adds them to the container through the
 * host activity's support FragmentManager and selects the first item; tapping an item hides the
 * shown fragment and shows the item's one (so the fragments get onHiddenChanged).
 */
public class BottomBar extends LinearLayout {

    private static final String TAG_PREFIX = "BottomBar:";

    @IdRes
    private int containerId;
    private int titleColorBefore = Color.parseColor("#999999");
    private int titleColorAfter = Color.parseColor("#12CD6F");

    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> iconsBefore = new ArrayList<>();
    private final List<Integer> iconsAfter = new ArrayList<>();

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private int currentIndex = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Removes the items and their views, so the bar can be filled again.
     */
    public void clearItem() {
        fragmentClasses.clear();
        titles.clear();
        iconsBefore.clear();
        iconsAfter.clear();
        fragments.clear();
        iconViews.clear();
        titleViews.clear();
        currentIndex = -1;
        removeAllViews();
    }

    /**
     * @param containerId the view the fragments are shown in, e.g. R.id.fl_container
     */
    public BottomBar setContainer(@IdRes int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * @param before title colour of the items not selected, e.g. "#999999"
     * @param after  title colour of the selected item
     */
    public BottomBar setTitleBeforeAndAfterColor(String before, String after) {
        titleColorBefore = Color.parseColor(before);
        titleColorAfter = Color.parseColor(after);
        return this;
    }

    /**
     * @param fragmentClass created through the FragmentManager's factory, so it needs a public
     *                      no-argument constructor
     */
    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title,
                             @DrawableRes int iconBefore, @DrawableRes int iconAfter) {
        fragmentClasses.add(fragmentClass);
        titles.add(title);
        iconsBefore.add(iconBefore);
        iconsAfter.add(iconAfter);
        return this;
    }

    /**
     * Creates the item views and the fragments, and selects the first item.
     */
    public void build() {
        FragmentActivity activity = findActivity(getContext());
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            String tag = TAG_PREFIX + i + ":" + fragmentClasses.get(i).getName();
            // After the activity is recreated the FragmentManager already holds the fragment.
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = fm.getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClasses.get(i).getName());
                ft.add(containerId, fragment, tag);
            }
            if (i == 0) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            fragments.add(fragment);
            addView(createItemView(i));
        }
        ft.commit();
        if (!fragments.isEmpty()) {
            currentIndex = 0;
            updateItemViews();
        }
    }

    private View createItemView(final int index) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(context, 5);
        item.setPadding(0, padding, 0, padding);
        item.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ImageView icon = new ImageView(context);
        int size = DisplayUtil.dip2px(context, 24);
        icon.setLayoutParams(new LayoutParams(size, size));
        icon.setImageResource(iconsBefore.get(index));
        item.addView(icon);

        TextView title = new TextView(context);
        title.setText(titles.get(index));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(titleColorBefore);
        title.setGravity(Gravity.CENTER);
        item.addView(title);

        iconViews.add(icon);
        titleViews.add(title);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        return item;
    }

    /**
     * Shows the fragment of the item and hides the one shown before.
     */
    private void select(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentManager fm = findActivity(getContext()).getSupportFragmentManager();
        fm.beginTransaction()
                .hide(fragments.get(currentIndex))
                .show(fragments.get(index))
                .commit();
        currentIndex = index;
        updateItemViews();
    }

    private void updateItemViews() {
        for (int i = 0; i < iconViews.size(); i++) {
            boolean selected = i == currentIndex;
            iconViews.get(i).setImageResource(selected ? iconsAfter.get(i) : iconsBefore.get(i));
            titleViews.get(i).setTextColor(selected ? titleColorAfter : titleColorBefore);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
