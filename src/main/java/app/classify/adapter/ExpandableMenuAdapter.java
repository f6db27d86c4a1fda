/*
 * Shows menu groups as an expandable list in which each group has a title row and exactly one
 * child row: a four-column grid holding all of that group's menus. getChildView builds that grid
 * afresh on every call, with a new MenuItemAdapter carrying the current editable flag.
 * enterEditMode therefore takes effect by notifying the list and letting every open group rebuild.
 * Taps on grid items come back to this adapter and are passed to the activity as the tapped
 * MenuEntity.
 */
package app.classify.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.features.classify.R;
import com.app.features.classify.entity.MenuEntity;
import com.app.features.classify.ui.MenuManageActivity;
import com.app.features.classify.widget.MyGridView;

import java.util.List;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public MenuManageActivity activity;
    public List<MenuEntity> groups;
    public LayoutInflater inflater;
    public MyGridView gridView;
    public MenuItemAdapter gridAdapter;
    public boolean editable;

    public ExpandableMenuAdapter(MenuManageActivity activity, List<MenuEntity> groups) {
        this.activity = activity;
        this.groups = groups;
        inflater = LayoutInflater.from(activity);
    }

    public void enterEditMode() {
        editable = true;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole child list, whatever childPosition is, which matches the
        // single grid row per group.
        return groups.get(groupPosition).getChilds();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new layout, grid and adapter are made each time. The
        // gridView and gridAdapter fields end up pointing at the grid built last.
        View mGridView = inflater.inflate(R.layout.items_cate_grid_child, null);
        gridView = (MyGridView) mGridView.findViewById(R.id.gv_toolbar);
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        gridAdapter = new MenuItemAdapter(activity, groups.get(groupPosition).getChilds(), editable);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        return mGridView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One grid row per group holds all of its menus, so the count stays 1 even for a group
        // with no menus.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_cate_parent, null);
            holder = new GroupViewHolder();
            holder.titleText= (TextView) convertView.findViewById(R.id.tv_item_cate_name);
            convertView.setTag(holder);
        }
        else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleText.setText(groups.get(groupPosition).getTitle());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the grid's MenuItemAdapter, whose getItem returns the
        // MenuEntity at that position.
        MenuEntity menuEntity = (MenuEntity) parent.getItemAtPosition(position);
        if (menuEntity != null) {
            activity.handleMenuClick(menuEntity);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public class GroupViewHolder {

        public TextView titleText;
    }
}
