/*
 * LinearLayout that makes the RadioGroups added directly to it behave as one group: checking a
 * button in one group clears the group checked before, and a single outside listener hears only
 * real selections.
 */
package com.app.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup容器
 * 组写radioGroup时，非checked的radio会影响当前的checked的radio，所以做此容器来做隔绝
 */
public class MyRadioGroupContainer extends LinearLayout {
	private RadioGroup lastRadioGroup;
	private RadioGroup.OnCheckedChangeListener mCheckChangeListener;
	/**
	 * Shared by every RadioGroup child; lastRadioGroup records which group last reported a
	 * selection.
	 */
	private RadioGroup.OnCheckedChangeListener changeListener=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RadioButton m=group.findViewById(checkedId);
			// clearCheck() on the previous group calls back here with id -1, which finds no view,
			// so that callback stops without reaching the outside listener.
			if(m==null)
				return;
			if(lastRadioGroup!=null&&lastRadioGroup!=group){
				lastRadioGroup.clearCheck();
			}
			if(m.isChecked()){
				if(mCheckChangeListener!=null) {
					mCheckChangeListener.onCheckedChanged(group, checkedId);
				}
			}
			lastRadioGroup=group;
		}
	};
	public MyRadioGroupContainer(Context context) {
		super(context);
	}

	public MyRadioGroupContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRadioGroupContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {

		super.addView(child, index, params);

		// Only direct RadioGroup children get the listener, and it replaces any listener already
		// set on them.
		if(child instanceof RadioGroup){
			RadioGroup m= (RadioGroup) child;
			m.setOnCheckedChangeListener(changeListener);
		}
	}
	public RadioGroup.OnCheckedChangeListener getCheckChangeListener() {
		return mCheckChangeListener;
	}
	public void setCheckChangeListener(RadioGroup.OnCheckedChangeListener mCheckChangeListener) {
		this.mCheckChangeListener = mCheckChangeListener;
	}
	public void setLastRadioGroup(RadioGroup lastRadioGroup) {
		this.lastRadioGroup = lastRadioGroup;
	}
}
