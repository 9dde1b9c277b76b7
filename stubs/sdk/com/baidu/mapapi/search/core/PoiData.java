// Part of the stand-in for the Baidu map search SDK (outside service): the places it searches, read from
// pois.txt beside this class on the class path (name, address, city, lat, lng; tab-separated), and their matching.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {
	private static List<String[]> rows;

	private PoiData() {
	}

	private static synchronized List<String[]> rows() {
		if (rows == null) {
			List<String[]> read = new ArrayList<String[]>();
			InputStream in = PoiData.class.getResourceAsStream("pois.txt");
			if (in == null) {
				throw new IllegalStateException("pois.txt is not on the class path");
			}
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					if (!line.trim().isEmpty() && !line.startsWith("#")) {
						read.add(line.split("\t"));
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			rows = read;
		}
		return rows;
	}

	/**
	 * Places whose name or address contains the keyword, in file order. With a non-empty city only those of that
	 * city ("上海" and "上海市" name the same one).
	 */
	public static List<PoiInfo> find(String keyword, String city) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		String key = keyword == null ? "" : keyword.trim();
		String inCity = city == null ? "" : city.trim();
		for (String[] row : rows()) {
			boolean keyMatch = row[0].contains(key) || row[1].contains(key);
			boolean cityMatch = inCity.isEmpty() || row[2].contains(inCity) || inCity.contains(row[2]);
			if (keyMatch && cityMatch) {
				PoiInfo info = new PoiInfo();
				info.name = row[0];
				info.address = row[1];
				info.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
				found.add(info);
			}
		}
		return found;
	}

	/** Great-circle distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
