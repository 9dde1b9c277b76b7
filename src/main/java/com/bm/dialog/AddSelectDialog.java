/*
 * Three list columns share the current indices p, c and d. Tapping a province or a city resets the
 * levels below it to 0, and refresh rebuilds every column from provinces; a district tap only
 * records d. children turns missing levels into empty lists, so the dialog works with partial or
 * empty data. Confirm passes result to the caller's clickConform, and cancel passes the tapped
 * view to click without closing the dialog here.
 */
package com.bm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bm.ddxg.sh.R;
import com.bm.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区 三列选择。确定时把 "省 市 区/省id 市id 区id" 交给 clickConform，
 * 三级没有选全时交给 ""
 */
public class AddSelectDialog extends Dialog {

	private List<Province> provinces;
	private int p, c, d;
	private ListView id_province, id_city, id_district;

	public AddSelectDialog(Context context, final CancleClick click, List<Province> data) {
		super(context, R.style.MyDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_addrselect_view);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		id_province = (ListView) findViewById(R.id.id_province);
		id_city = (ListView) findViewById(R.id.id_city);
		id_district = (ListView) findViewById(R.id.id_district);
		id_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				p = position;
				c = 0;
				// A new province makes the old city and district indices meaningless, so both go
				// back to the first entry.
				d = 0;
				refresh();
			}
		});
		id_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				c = position;
				d = 0;
				refresh();
			}
		});
		id_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No refresh is needed here, because the single-choice list already shows the
				// tapped row as checked.
				d = position;
			}
		});
		findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click.clickConform(result());
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click.click(v);
			}
		});
		setData(data);
	}

	protected void setData(List<Province> data) {
		// The indices reset with the data, so they never point past the new lists.
		provinces = data;
		p = 0;
		c = 0;
		d = 0;
		refresh();
	}

	private void refresh() {
		fill(id_province, provinces, p);
		fill(id_city, children(provinces, p), c);
		fill(id_district, children(children(provinces, p), c), d);
	}

	private static List<Province> children(List<Province> list, int i) {
		// Returns an empty list, not null, for a missing or out-of-range level, so calls can be
		// nested.
		if (list == null || i >= list.size() || list.get(i).childList == null) {
			return new ArrayList<Province>();
		}
		return list.get(i).childList;
	}

	private void fill(ListView lv, List<Province> list, int checked) {
		List<String> names = new ArrayList<String>();
		if (list != null) {
			for (Province area : list) {
				names.add(area.areaName);
			}
		}
		// Single-choice mode lets setItemChecked mark the current row.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, names));
		// An empty column has no row to check: checked 0 with zero names is skipped.
		if (checked < names.size()) {
			lv.setItemChecked(checked, true);
		}
	}

	private String result() {
		List<Province> cities = children(provinces, p);
		List<Province> districts = children(cities, c);
		// This also covers empty provinces or cities, since their children are then empty too: d 0
		// against zero districts gives "".
		if (d >= districts.size()) {
			return "";
		}
		Province province = provinces.get(p), city = cities.get(c), district = districts.get(d);
		// With province A, city B, district C and ids 1, 2 and 3 this gives "A B C/1 2 3".
		return province.areaName + " " + city.areaName + " " + district.areaName + "/"
				+ province.areaId + " " + city.areaId + " " + district.areaId;
	}

	public interface CancleClick {
		void clickConform(String result);

		void click(View v);
	}
}
