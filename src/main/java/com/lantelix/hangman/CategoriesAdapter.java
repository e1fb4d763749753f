/*
 * Supplies the views for a category spinner: the closed box shows only the selected name from
 * custom_spinner, and each drop-down row shows the name with an icon from categories_item. Both
 * index the given array by position, and rows also index Constants.CATEGORIES_ICONS, so names must
 * follow icon order.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

// class extends adapter so we can create custom spinner element
public class CategoriesAdapter extends ArrayAdapter<String>{

	/**
	 * Same array handed to super; getView and getCustomView read names from it by position.
	 */
	String mCategories[];	

	Context mContext;

	public CategoriesAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);

		mCategories = objects;
		mContext = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// shows the selected category in the box 

		final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new view is inflated on every call and convertView is never reused; false lets parent
		// size it without attaching it.
		View categorySpinner = inflater.inflate(R.layout.custom_spinner, parent, false);

		WordTextView categoryText = (WordTextView) categorySpinner.findViewById(R.id.tvCategorySpinnerCurrentSelected);
		categoryText.setText(mCategories[position]);

		return categorySpinner;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent)	;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View categorySpinner = inflater.inflate(R.layout.categories_item, parent, false);

		WordTextView categoryText = (WordTextView) categorySpinner.findViewById(R.id.txtCategoryName);
		categoryText.setText(mCategories[position]);

		ImageView categoryIcon = (ImageView) categorySpinner.findViewById(R.id.imgCategoryIcon);
		categoryIcon.setImageResource(Constants.CATEGORIES_ICONS[position]);

		return categorySpinner;
	}

}
