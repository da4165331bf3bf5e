/*
 * Holds the parsed reply of the weather service as nested serializable objects, so it can be
 * passed whole between screens.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 百度天气接口的返回：每个城市一个 results 条目，条目里 weather_data 为逐日天气
 */
public class BaiduWeatherResponse implements Serializable {
	/**
	 * Stays null when nothing fills it, so reading the first entry needs a null and empty check.
	 */
	private ArrayList<WeatherResult> results;

	public ArrayList<WeatherResult> getResults() {
		return results;
	}

	public void setResults(ArrayList<WeatherResult> results) {
		this.results = results;
	}

	/**
	 * Static nested, so it can be built and serialized without an outer response instance.
	 */
	public static class WeatherResult implements Serializable {
		private ArrayList<WeatherData> weather_data;// 逐日天气

		public ArrayList<WeatherData> getWeather_data() {
			return weather_data;
		}

		public void setWeather_data(ArrayList<WeatherData> weather_data) {
			this.weather_data = weather_data;
		}
	}

	/**
	 * Temperature is kept as the raw text of the reply, not as a number.
	 */
	public static class WeatherData implements Serializable {
		private String dayPictureUrl;// 白天天气图标
		private String temperature;// 温度

		public String getDayPictureUrl() {
			return dayPictureUrl;
		}

		public void setDayPictureUrl(String dayPictureUrl) {
			this.dayPictureUrl = dayPictureUrl;
		}

		public String getTemperature() {
			return temperature;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}
	}
}
