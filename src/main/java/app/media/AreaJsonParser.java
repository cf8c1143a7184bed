package app.media;

import com.dranono.mars.entity.City;
import com.dranono.mars.entity.Country;
import com.dranono.mars.entity.County;
import com.dranono.mars.entity.Province;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses the region assets of the address form and the calling-code list. Formats (UTF-8 JSON):
 * <ul>
 * <li>country_code.json, other_area.json: an array of countries, each
 * {"code": "86", "en": "China", "sc": "中国", "tc": "中國", "pinyin": "zhongguo", "locale": "CN"}
 * (code is the calling code without "+"; pinyin and en start with a capital letter, which the
 * screens take as the index letter).</li>
 * <li>province.json: an array [{"name": "北京市", "city_url": "11"}, ...]; city_url is the key of
 * the province's cities in city.json.</li>
 * <li>city.json: an object keyed by a province's city_url, each value the array of its cities,
 * {"11": [{"name": "北京市", "url": "1101"}], ...}; url is the key of the city's counties in
 * county.json.</li>
 * <li>county.json: an object keyed by a city's url, each value the array of its counties,
 * {"1101": [{"name": "东城区"}, ...], ...}.</li>
 * </ul>
 * Cities and counties remember the key they were listed under, which the filters match.
 */
public abstract class AreaJsonParser {

    private static final Gson gson = new Gson();

    /** A city with the province key it was listed under. */
    private static class KeyedCity extends City {
        transient String key;
    }

    /** A county with the city key it was listed under. */
    private static class KeyedCounty extends County {
        transient String key;
    }

    public static List<Country> parseCountries(String json) {
        return gson.fromJson(json, new TypeToken<List<Country>>() {
        }.getType());
    }

    public static List<Province> parseProvinces(String json) {
        return gson.fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
    }

    public static List<City> parseCities(String json) {
        List<City> cities = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                KeyedCity city = gson.fromJson(element, KeyedCity.class);
                city.key = entry.getKey();
                cities.add(city);
            }
        }
        return cities;
    }

    public static List<County> parseCounties(String json) {
        List<County> counties = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                KeyedCounty county = gson.fromJson(element, KeyedCounty.class);
                county.key = entry.getKey();
                counties.add(county);
            }
        }
        return counties;
    }

    /**
     * The cities listed under the province key (a province's city_url), in file order; none for
     * a null list.
     */
    public static List<City> filterCitiesByCode(List<City> cities, String code) {
        List<City> result = new ArrayList<>();
        if (cities == null) {
            return result;
        }
        for (City city : cities) {
            if (city instanceof KeyedCity && ((KeyedCity) city).key.equals(code)) {
                result.add(city);
            }
        }
        return result;
    }

    /**
     * The counties listed under the city key (a city's url), in file order; none for a null list.
     */
    public static List<County> filterCountiesByCode(List<County> counties, String code) {
        List<County> result = new ArrayList<>();
        if (counties == null) {
            return result;
        }
        for (County county : counties) {
            if (county instanceof KeyedCounty && ((KeyedCounty) county).key.equals(code)) {
                result.add(county);
            }
        }
        return result;
    }
}
