/*
 * Fills grid cells with a category's icon drawable and name, taken from CategoryBean items in a
 * caller-supplied list. Cells are recycled, with their image and text views cached in a ViewHolder
 * tag. The adapter also creates an ImageLoader from the application context and exposes it as a
 * public field.
 */
package com.mellerel.joel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.joel.R;
import com.mellerel.joel.bean.CategoryBean;
import com.mellerel.joel.utils.ImageLoader;

import java.util.ArrayList;

public class GridViewCategoryAdapter extends BaseAdapter {
	    private Activity activity;
	    public ArrayList<Object> listArticles = null;
	    private static LayoutInflater inflater = null;
	    public ImageLoader imageLoader;
	    
	    /**
	     * Holds the given list by reference, and callers can also replace it through the public
	     * field. Each constructor overwrites the shared static inflater.
	     */
	    public GridViewCategoryAdapter(Activity a, ArrayList<Object> listArticles){
			this.activity = a;       
	        this.listArticles = listArticles;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader= new ImageLoader(activity.getApplicationContext());
		}
		
		public int getCount() {
	        return listArticles.size();
	    }

	    /**
	     * Returns the element itself, while getItemId returns only its position.
	     */
	    public Object getItem(int position) {
	        return this.listArticles.get(position);
	    }

	    public long getItemId(int position) {
	        return position;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View vi=convertView;
	        final ViewHolder holder;
	        // Inflates and tags a new cell only when there is no recycled view to reuse.
	        if(convertView==null){
	        	vi = inflater.inflate(R.layout.gridview_row, null);	                	
	                	
	            holder = new ViewHolder();                	
				holder.imgCatLogo = (ImageView) vi.findViewById(R.id.imgCatLogo);        
				holder.txtViewCatName = (TextView) vi.findViewById(R.id.txtViewCatName);	                
				
				vi.setTag(holder);	
			}
			else 
				holder=(ViewHolder)vi.getTag();
						
			
			// Every element must be a CategoryBean, or this cast throws ClassCastException.
			CategoryBean bean = (CategoryBean)listArticles.get(position);			 
			
			holder.imgCatLogo.setImageDrawable(bean.getAppImageDrawable());
			holder.txtViewCatName.setText(bean.getAppName());
			
	        return vi;
	    }
	    public static class ViewHolder{
			public ImageView imgCatLogo;
			public TextView txtViewCatName;
		}
}
