/*
 * Turns a list of untyped items into rows showing a title and a date, where each item is either an
 * ArticleBean or an RssFeedItemBean. getView recycles row views, caching the two text views in a
 * ViewHolder stored as the row's tag. It then picks the item's type by trying one cast and falling
 * back to the other.
 */
package com.mellerel.joel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.joel.R;
import com.mellerel.joel.bean.ArticleBean;
import com.mellerel.joel.bean.RssFeedItemBean;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {	  
	  
	 private ArrayList<Object> articles = new ArrayList<Object>();
	  private Activity activity;
	  private static LayoutInflater inflater=null;
	  
	  /**
	   * Keeps the caller's list object rather than a copy. The inflater is static, so each new
	   * adapter overwrites the one shared by every instance.
	   */
	  public ArticleAdapter(Activity inActivity, ArrayList<Object> inArticleList) {
		  this.activity = inActivity;
		  this.articles = inArticleList;
	      inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  }

	@Override
	public int getCount() {	
		return this.articles.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no recycled row exists, so a fresh row is inflated and its
		// lookups are cached once.
		if(convertView == null){

	            convertView = inflater.inflate(R.layout.category_article_row, null);                				
	            
	            holder = new ViewHolder();                	
				holder.textTitle = (TextView) convertView.findViewById(R.id.textViewArticleTitle);        
				holder.textDate = (TextView) convertView.findViewById(R.id.textViewArticleDate);        
				
				convertView.setTag(holder);	
		}
		else
			holder=(ViewHolder)convertView.getTag();		
			
		// Items are either stored articles or RSS feed items
		try{
			// For an RssFeedItemBean this cast throws ClassCastException, which sends the row to
			// the catch branch. Any other exception raised here also falls through to it.
			ArticleBean bean = (ArticleBean)this.articles.get(position);
			holder.textTitle.setText(bean.ArticleTitle);
			holder.textDate.setText(bean.ArticleDate);
		}catch(Exception e){
			// An item of neither type makes this second cast throw, and that exception leaves
			// getView uncaught.
			RssFeedItemBean bean = (RssFeedItemBean)this.articles.get(position);
			holder.textTitle.setText(bean.getTitle());
			holder.textDate.setText(bean.getPubDate());
		}
		return convertView;
	}
	
	public static class ViewHolder{
		public TextView textTitle,textDate;
	}
}
