/*
 * Reads small XML config files into nested maps and looks up the channel ID in mmiap.xml.
 */
package com.galrovel.helper;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLParser {

	/**
	 * The root element's children by name: an element holding elements becomes a nested map, a
	 * leaf its trimmed text. A file that can't be read gives an empty map.
	 */
	public static Map<String, Object> paraserXML(InputStream is)
	{
		try
		{
			return children(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new HashMap<String, Object>();
		}
		finally
		{
			// The stream is closed on success and on failure alike, so callers hand it over and
			// never close it themselves.
			try { is.close(); } catch (IOException e) { }
		}
	}

	/**
	 * Example: <config><infos><GameID>g</GameID></infos></config> gives {infos={GameID=g}}. Text
	 * that sits beside child elements is dropped, and a later sibling with the same name replaces
	 * an earlier one.
	 */
	private static Map<String, Object> children(Element element)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			if (node instanceof Element)
			{
				Map<String, Object> sub = children((Element) node);
				map.put(node.getNodeName(), sub.isEmpty() ? node.getTextContent().trim() : sub);
			}
		}
		return map;
	}

	/**
	 * 移动MM渠道号: the <channel> of assets/mmiap.xml, which China Mobile's MM market packs into
	 * the app. Without that file the channel stays as it is.
	 */
	public static String getMMChannel(Context context)
	{
		try
		{
			Object channel = paraserXML(context.getAssets().open("mmiap.xml")).get("channel");
			// paraserXML never throws, so the catch only sees a failed open. A file that parses
			// but has no <channel>, or has one holding nested elements, also falls back to the
			// current channel.
			if (channel instanceof String)
			{
				return (String) channel;
			}
		}
		catch (IOException e)
		{
			Logger.LogError("----------------XMLParser_getMMChannel(): no mmiap.xml");
		}
		return gameApplication.channelID;
	}
}
