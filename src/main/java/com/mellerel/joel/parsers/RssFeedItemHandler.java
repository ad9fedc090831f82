package com.mellerel.joel.parsers;

import com.mellerel.joel.bean.RssFeedItemBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one bean per item element; getFeedsList returns this same list, in document order.
 */
public class RssFeedItemHandler extends DefaultHandler {

	ArrayList<Object> rssFeedItemList; 
	RssFeedItemBean rssItem; 
	StringBuffer buffer; 
	int cnt;
	
	public RssFeedItemHandler() { 
		rssFeedItemList = new ArrayList<Object>(); 
		buffer = new StringBuffer(); 
		cnt = 0;
	} 

	@Override
	public void startDocument() throws SAXException { 
	} 

	@Override
	public void endDocument() throws SAXException { 
	} 

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Cleared at every start tag, so an end tag sees only the text read since the last start
		// tag.
		buffer.replace(0, buffer.length(), "");
		if (localName.equals("item")) { 
			rssItem = new RssFeedItemBean(); 
		} 
	} 

	@Override
	public void characters(char ch[], int start, int length) { 
		buffer.append(ch, start, length); 
	} 

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {		
		if (localName.equals("item")) { 
			rssFeedItemList.add(rssItem); 
		}  
		else if (localName.equalsIgnoreCase("title")) { 
			// Counts every title in the whole document. Fields are set only from the third title
			// on, so the first two titles and anything before the third are skipped.
			cnt++;
			// Empty text leaves the field unset.
			if(buffer.length() != 0 && cnt >= 3){
				rssItem.setTitle(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("link")) { 
			if(buffer.length() != 0 && cnt >= 3) {
				rssItem.setLink(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("author")) { 
			if(buffer.length() != 0 && cnt >= 3){
				rssItem.setAuthor(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("guid")) { 
			if(buffer.length() != 0 && cnt >= 3) {
				rssItem.setGuid(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("pubDate")) { 
			if(buffer.length() != 0 && cnt >= 3) {
				rssItem.setPubDate(buffer.toString());
			}
		} 
		else if (localName.equalsIgnoreCase("description")) { 
			if(buffer.length() != 0 && cnt >= 3) {
				rssItem.setDescription(buffer.toString());
			}
		} 
	} 
	
	public ArrayList<Object> getFeedsList() { 
		return rssFeedItemList; 
	}
}
