// Stand-in for com.google.android.material.navigation.NavigationBarView: a row of items, one per item of the menu from app:menu, with selection and its listeners.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Only the app:menu attribute is read, so tint, label-visibility and other Material attributes are
 * ignored. Labels always show, and there is no maximum item count, unlike Material, which rejects
 * menus over its limit.
 */
public abstract class NavigationBarView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout itemRow;
    /** The default tint of the items' icons and labels: checked ones (shown selected) in the theme's primary colour, the others grey. */
    private final ColorStateList itemTint;
    private OnItemSelectedListener selectedListener;
    private OnItemReselectedListener reselectedListener;
    private int selectedItemId = View.NO_ID;

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menu = new PopupMenu(context, this).getMenu();
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        // Unselected items get a fixed grey, where Material derives the default colours from the
        // theme.
        itemTint = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{primary.data, 0xFF757575});
        int attr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr}, defStyleAttr, 0);
            int menuRes = a.getResourceId(0, 0);
            a.recycle();
            if (menuRes != 0) inflateMenu(menuRes);
        }
    }

    public void inflateMenu(int resId) {
        // Items added later through getMenu() show only after the next inflateMenu, while Material
        // refreshes the bar when its menu changes.
        new MenuInflater(getContext()).inflate(resId, menu);
        if (selectedItemId == View.NO_ID && menu.size() > 0) selectedItemId = menu.getItem(0).getItemId();
        buildItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item as a tap would: the listener is asked and the item shows selected if it agrees. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) select(item);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) {
        reselectedListener = listener;
    }

    private void select(MenuItem item) {
        if (item.getItemId() == selectedItemId) {
            if (reselectedListener != null) reselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (selectedListener == null || selectedListener.onNavigationItemSelected(item)) {
            selectedItemId = item.getItemId();
            updateSelection();
        }
    }

    private void buildItems() {
        itemRow.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setId(item.getItemId());
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            icon.setImageTintList(itemTint);
            icon.setDuplicateParentStateEnabled(true);
            cell.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(itemTint);
            title.setDuplicateParentStateEnabled(true);
            cell.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            cell.setOnClickListener(v -> select(item));
            itemRow.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean selected = item.getItemId() == selectedItemId;
            item.setCheckable(true);
            item.setChecked(selected);
            View cell = itemRow.findViewById(item.getItemId());
            if (cell != null) cell.setSelected(selected);
        }
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }
}
