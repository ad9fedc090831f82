/*
 * Builds a list of feed item beans from SAX parse events. Each "item" start tag creates a new
 * bean. Element text collects in a shared buffer, and on each end tag it is copied into the
 * matching field of the current bean. An "item" end tag appends that bean to the list, which
 * getFeedsList returns once parsing is done.
 */
package com.mellerel.joel.parsers;

import com.mellerel.joel.bean.RssFeedItemBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssFeedItemHandler extends DefaultHandler {

	ArrayList<Object> rssFeedItemList; 
	RssFeedItemBean rssItem; 
	StringBuffer buffer; 
	
	public RssFeedItemHandler() { 
		rssFeedItemList = new ArrayList<Object>(); 
		buffer = new StringBuffer(); 
	} 

	@Override
	public void startDocument() throws SAXException { 
	} 

	@Override
	public void endDocument() throws SAXException { 
	} 

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Clearing the buffer at every start tag keeps text from earlier elements out of this
		// element's value.
		buffer.replace(0, buffer.length(), "");
		if (localName.equals("item")) { 
			rssItem = new RssFeedItemBean(); 
		} 
	} 

	@Override
	public void characters(char ch[], int start, int length) { 
		// A parser may split one element's text over several calls, so the pieces are appended.
		buffer.append(ch, start, length); 
	} 

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {		
		// "item" is matched case-sensitively, while the field tags below ignore case.
		if (localName.equals("item")) { 
			// The bean is added at the item's end, so it already holds all of its field values.
			rssFeedItemList.add(rssItem); 
		}  
		else if (localName.equalsIgnoreCase("title")) { 
			// Fields are set only inside an item, so the channel's and its image's elements are
			// skipped.
			// Empty text leaves the field unset.
			if(buffer.length() != 0 && rssItem != null){
				rssItem.setTitle(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("link")) { 
			if(buffer.length() != 0 && rssItem != null) {
				rssItem.setLink(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("author")) { 
			if(buffer.length() != 0 && rssItem != null){
				rssItem.setAuthor(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("guid")) { 
			if(buffer.length() != 0 && rssItem != null) {
				rssItem.setGuid(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("pubDate")) { 
			if(buffer.length() != 0 && rssItem != null) {
				rssItem.setPubDate(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("description")) { 
			if(buffer.length() != 0 && rssItem != null) {
				rssItem.setDescription(buffer.toString());
			}
		} 
	} 
	
	/**
	 * Returns the live list rather than a copy, and it is complete only after the parse ends.
	 */
	public ArrayList<Object> getFeedsList() { 
		return rssFeedItemList; 
	}
}
