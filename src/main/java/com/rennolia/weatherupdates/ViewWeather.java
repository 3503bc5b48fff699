/*
 * Shows weather in a swipeable pager where page 0 is the current-location fragment and each later
 * page is a fragment for one saved city from the database. The activity and its adapter share the
 * cities list: the adapter constructor loads it before onCreate reloads it. The page listener maps
 * pages back to cities with the same one-page offset to set the title.
 */
package com.rennolia.weatherupdates;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.rennolia.gettersetter.City;
import com.rennolia.gettersetter.Current;

import java.util.List;

public class ViewWeather extends FragmentActivity {

	DatabaseHandler db;
	ViewPager pager;
	int checking = 0;
	String current_city;
	List<City> cities;
	List<Current> current;




	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		setTitleColor(getResources().getColor(R.color.wallet_hint_foreground_holo_dark));
		db = new DatabaseHandler(this);
		pager = findViewById(R.id.viewPager_view);
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		
		// If several rows come back, the title uses the address of the last one.
		current = db.getAllCurrentweather();

		for (Current cr : current) {
			current_city = cr.getAddress();
		}

		setTitle(getResources().getString(R.string.location) +" ( "+ current_city +" )");
		cities = db.getAllCities();	

		 // With N cities there are N+1 pages, so a limit of N keeps every page loaded from either
		 // end.
		 pager.setOffscreenPageLimit(cities.size()); 
		 
		 pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					if (position == 0) {
						setTitle(getResources().getString(R.string.location) +" ( "+ current_city +" )");
					}else{
						setTitle(getTitleFromPosition(position));
					}
				}

				// Page 0 is the current location, so saved cities start at page 1
				private CharSequence getTitleFromPosition(
						int position) {
					// Page 1 maps to cities index 0, matching the offset used in getItem.
					position = position - 1;
					return cities.get(position).getCityName();
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
				
				}

				@Override
				public void onPageScrollStateChanged(
						int state) {
					
				}
				 
			 });
}
	
	
	
	
	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			cities = db.getAllCities();	
		}

		@Override
		public Fragment getItem(int pos) {
			Log.e("position is", ""+pos);
			Fragment fragment = null;
		
				if (pos == 0) {
					fragment = FirstFragment.newInstance("msg");
				} else {
					// Shift past the current-location page, e.g. page 3 shows cities.get(2).
					pos = pos - 1;
				City ct = cities.get(pos);
				String id = String.valueOf(ct.getCTID());
				
				String cityname = ct.getCityName();
				String lat = ct.getLat();
				String longi = ct.getLong();
				
				fragment = SecondFragment.newInstance(cityname,id,lat,longi);
				}
			
			return fragment;
		}

		@Override
		public int getCount() {
			int size = cities.size();
			// The extra page is the current location, so with no saved cities the pager still has
			// one page.
			return size+1;
		}

		

	}
}
