/*
 * Backs the drag-sortable grid of menus the user has picked and keeps the "UsersTemp" saved copy
 * in step with that list. The list passed in is held itself, not copied. Reorders from the
 * DragGridView callback onItemMove and removals from a row's delete icon therefore change the
 * caller's list too. Each change is saved before notifyDataSetChanged redraws the grid.
 * enableEditing sets a flag that getView reads to show the delete icons.
 */
package app.classify.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.card.menu.MenuUtils;
import com.app.features.classify.drag.DragGridView;

import com.app.features.classify.R;
import com.app.features.classify.entity.MenuEntity;
import com.app.features.classify.ui.MenuManageActivity;

import java.util.ArrayList;
import java.util.List;

public class EditableMenuAdapter extends BaseAdapter implements DragGridView.DragCallback {

    public MenuManageActivity activity;
    public List<MenuEntity> items = new ArrayList<MenuEntity>();
    public boolean editing = false;
    
    public EditableMenuAdapter(MenuManageActivity activity, List<MenuEntity> items) {
        this.activity = activity;
        // Moves and deletes below edit this same list object, so whoever passed it in sees every
        // change.
        this.items = items;
    }
    
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the target position is checked against the list size; fromPosition is used as
        // given. Removing before inserting shifts the later items, e.g. [A,B,C] moving 0 to 2
        // becomes [B,C] and then [B,C,A].
        if(toPosition < items.size()) {
            final MenuEntity item = items.remove(fromPosition);
            items.add(toPosition, item);
            //更新temp数据文件
            MenuUtils.saveMenus(items, "UsersTemp");
            notifyDataSetChanged();
        }
    }

    public void enableEditing() {
        editing = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        EditableMenuViewHolder holder;
        final MenuEntity menu = items.get(position);
        
        if (view == null) {
            holder = new EditableMenuViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.view_item, null);
            holder.deleteImage = (ImageView) view.findViewById(R.id.delete_img);
            holder.iconImage   = (ImageView) view.findViewById(R.id.icon_img);
            holder.nameText    = (TextView) view.findViewById(R.id.name_tv); 
            holder.container   = view.findViewById(R.id.item_container);
            view.setTag(holder);
        } else  {
            holder = (EditableMenuViewHolder) view.getTag();
        }
        
        // The listener captures this bind's position. notifyDataSetChanged rebinds every row
        // afterwards, so each delete icon gets its new position. The activity is told to deselect
        // the menu before the menu leaves the list.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                activity.deselectMenu(items.get(position));
                items.remove(position);
                //更新temp数据文件
                MenuUtils.saveMenus(items, "UsersTemp");
                notifyDataSetChanged();
            }
        });
        if (editing) {
            holder.deleteImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.deleteImage.setVisibility(View.GONE);
        }
        // getIdentifier looks the icon name up among this package's mipmap resources and returns 0
        // when no such resource exists.
        int id = activity.getResources().getIdentifier(menu.getIco(), "mipmap", activity.getPackageName());
        holder.iconImage.setImageResource(id);
        holder.nameText.setText(menu.getTitle());
        // Set on every bind so a recycled row always starts from a white background.
        holder.container.setBackgroundColor(Color.WHITE);
        
        return view;
    }
    
    public class EditableMenuViewHolder {
        public ImageView deleteImage;
        public ImageView iconImage;
        public TextView nameText;
        public View container;
    }

}
