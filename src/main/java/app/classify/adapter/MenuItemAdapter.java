/*
 * Fills one group's menu grid with an icon, a title and, in edit mode, a badge showing whether the
 * menu is already picked. Tapping the badge on an unpicked menu appends it to the activity's
 * static selectedMenus and saves that list as "UsersTemp". It then marks the menu picked in every
 * group and refreshes both static adapters the activity holds.
 */
package app.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.card.menu.MenuUtils;

import com.app.features.classify.R;
import com.app.features.classify.entity.MenuEntity;
import com.app.features.classify.ui.MenuManageActivity;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

	public Context context;
	public List<MenuEntity> menus;
	public boolean editable = false;
	
	public MenuItemAdapter(Context context, List<MenuEntity> menus, boolean editable) {
		this.context = context;
		this.menus = menus;
		this.editable = editable;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int arg0) {
		return menus.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View cv = view;
		MenuItemViewHolder holder;
		if (cv == null) {
			cv = LayoutInflater.from(context).inflate(R.layout.items_cate_child, null);
			holder = new MenuItemViewHolder();
			holder.nameText = (TextView) cv.findViewById(R.id.tv_item_cate_child_name);
			holder.deleteImage = (ImageView) cv.findViewById(R.id.delete_img);
			holder.iconImage = (ImageView) cv.findViewById(R.id.icon_img);
			cv.setTag(holder);
		}
		else {
			holder = (MenuItemViewHolder) cv.getTag();
		}
		final MenuEntity menu = menus.get(position);
		if (editable) {
			holder.deleteImage.setVisibility(View.VISIBLE);
			// menu_select marks a menu that is already in the selection; menu_add offers to add
			// it.
			if (menu.isSelect()) {
				holder.deleteImage.setBackgroundResource(R.mipmap.menu_select);
			}
			else {
				holder.deleteImage.setBackgroundResource(R.mipmap.menu_add);
			}
		} 
		else {
			holder.deleteImage.setVisibility(View.GONE);
		}
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on a menu that is already selected does nothing, so this badge never adds
				// the same entity twice.
				if (!menu.isSelect()) {
					MenuManageActivity.selectedMenus.add(menu);
					MenuUtils.saveMenus(MenuManageActivity.selectedMenus, "UsersTemp");
					//更新所有menu列表的选中状态
					for (int i = 0; i < MenuManageActivity.groupList.size(); i++) {
						for (int j = 0; j < MenuManageActivity.groupList.get(i).getChilds().size(); j++) {
							// Matching is by title, so every entity in any group with the same
							// title is marked, not only the tapped one. The tapped entity itself
							// is set only if it sits in groupList.
							if (MenuManageActivity.groupList.get(i).getChilds().get(j).getTitle().equals(menu.getTitle())) {
								MenuManageActivity.groupList.get(i).getChilds().get(j).setSelect(true);
							}
						}
					}
					MenuManageActivity.expandableAdapter.notifyDataSetChanged();
					MenuManageActivity.gridAdapter.notifyDataSetChanged();
				}
			}
		});
		// Same name lookup as the picked-menu grid: the result is 0 when the mipmap name is
		// unknown.
		int id = context.getResources().getIdentifier(menu.getIco(), "mipmap", context.getPackageName());
		holder.iconImage.setImageResource(id);
		holder.nameText.setText(menu.getTitle());
		return cv;
	}
	
	public class MenuItemViewHolder {
		public ImageView iconImage;
		public TextView  nameText;
		public ImageView deleteImage;
	}
}
