package com.alletia.mobappi.datamanager.model.weather

/**
 * The weather service's current weather: its conditions (the first one's code picks the icon)
 * and the temperature.
 */
class WeatherData(val weather: List<Weather> = emptyList(), val main: Main = Main()) {

    /**
     * Only the condition code is kept. It is 0 when not given.
     */
    class Weather(val id: Int = 0)

    /**
     * Temperature is in whatever unit the request asked for.
     */
    class Main(val temp: Double = 0.0)
}
