/*
 * Parses small RSS strings with a namespace-aware SAX reader and RssFeedItemHandler, then reads
 * the beans from getFeedsList. The first feed puts a title and link on the channel and a title
 * inside the image, and none of these may land in an item. Its two items come back in order, with
 * the CDATA description as plain text, and an empty or missing element leaves that field null. The
 * second feed has no image before its item, to check that the first item is still read.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mellerel.joel.bean.RssFeedItemBean;
import com.mellerel.joel.parsers.RssFeedItemHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RssFeedItemHandlerTest {

	static ArrayList<Object> parse(String feed) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		XMLReader xr = spf.newSAXParser().getXMLReader();
		RssFeedItemHandler handler = new RssFeedItemHandler();
		xr.setContentHandler(handler);
		// The parse runs synchronously, so the handler's list is complete once this returns.
		xr.parse(new InputSource(new StringReader(feed)));
		return handler.getFeedsList();
	}

	@Test
	public void readsEachItemSkippingChannelElementsAndEmptyElements() throws Exception {
		ArrayList<Object> items = parse("<rss><channel><title>Channel</title><link>https://channel.example/</link>"
				+ "<image><title>Image</title></image>"
				+ "<item><title>One</title><link>https://one.example/</link><author>Ann</author>"
				+ "<pubDate>Mon, 07 Dec 2026</pubDate><guid>g1</guid><description><![CDATA[<p>Hi</p>]]></description></item>"
				+ "<item><title>Two</title><author></author></item></channel></rss>");
		assertEquals(2, items.size());
		RssFeedItemBean one = (RssFeedItemBean) items.get(0);
		assertEquals("One", one.getTitle());
		assertEquals("https://one.example/", one.getLink());
		assertEquals("Ann", one.getAuthor());
		assertEquals("Mon, 07 Dec 2026", one.getPubDate());
		assertEquals("<p>Hi</p>", one.getDescription());
		RssFeedItemBean two = (RssFeedItemBean) items.get(1);
		assertEquals("Two", two.getTitle());
		// Two's empty author and missing link both stay null rather than an empty string.
		assertNull(two.getAuthor());
		assertNull(two.getLink());
	}

	@Test
	public void readsTheFirstItemOfAFeedWithoutAnImage() throws Exception {
		RssFeedItemBean one = (RssFeedItemBean) parse("<rss><channel><title>Channel</title>"
				+ "<item><title>One</title><link>https://one.example/</link></item></channel></rss>").get(0);
		assertEquals("One", one.getTitle());
		assertEquals("https://one.example/", one.getLink());
	}
}
