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

	@Test
	public void readsEachItemSkippingTheFirstTwoTitlesAndEmptyElements() throws Exception {
		String feed = "<rss><channel><title>Channel</title><link>https://channel.example/</link>"
				+ "<image><title>Image</title></image>"
				+ "<item><title>One</title><link>https://one.example/</link><author>Ann</author>"
				+ "<pubDate>Mon, 07 Dec 2026</pubDate><guid>g1</guid><description><![CDATA[<p>Hi</p>]]></description></item>"
				+ "<item><title>Two</title><author></author></item></channel></rss>";
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		XMLReader xr = spf.newSAXParser().getXMLReader();
		RssFeedItemHandler handler = new RssFeedItemHandler();
		xr.setContentHandler(handler);
		xr.parse(new InputSource(new StringReader(feed)));

		ArrayList<Object> items = handler.getFeedsList();
		assertEquals(2, items.size());
		RssFeedItemBean one = (RssFeedItemBean) items.get(0);
		assertEquals("One", one.getTitle());
		assertEquals("https://one.example/", one.getLink());
		assertEquals("Ann", one.getAuthor());
		assertEquals("Mon, 07 Dec 2026", one.getPubDate());
		assertEquals("<p>Hi</p>", one.getDescription());
		RssFeedItemBean two = (RssFeedItemBean) items.get(1);
		assertEquals("Two", two.getTitle());
		assertNull(two.getAuthor());
		assertNull(two.getLink());
	}
}
