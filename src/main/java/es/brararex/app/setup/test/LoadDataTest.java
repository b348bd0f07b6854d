/*
 * Builds fixed, in-memory sample data for the home items, notices, weather pages and points of
 * interest. Each static method creates new objects on every call and returns them. No state is
 * shared between calls or methods, so they can be called in any order and callers may change the
 * returned lists freely.
 */
package es.brararex.app.setup.test;

import es.brararex.app.R;
import es.brararex.app.activities.weather.weatherPages.WeatherPage;
import es.brararex.app.beans.pojos_adapters.pojos.HomePojo;
import es.brararex.app.beans.pojos_adapters.pojos.notices.Content;
import es.brararex.app.beans.pojos_adapters.pojos.notices.NoticesResponse;
import es.brararex.app.beans.pojos_adapters.pojos.pois.ListPoisPojo;
import es.brararex.app.beans.pojos_adapters.pojos.pois.PoiPojo;
import es.brararex.app.beans.pojos_adapters.pojos.pois.Pois;

import java.util.ArrayList;

public class LoadDataTest {
    /**
     * Returns five HomePojo entries in the order they are added. Each pairs an integer from 1 to 5
     * with a drawable resource id, a string resource id for the title, and a literal subtitle
     * string.
     */
    public static ArrayList<HomePojo> getHomeStaticItems(){
        ArrayList<HomePojo> homeItems = new ArrayList<>();

        homeItems.add(new HomePojo(1, R.drawable.ic_inicio_mapa, R.string.mapa_de_ibiza, "Yo soy el subtitulo número 1 más guay de todo Ibiza"));
        homeItems.add(new HomePojo(2, R.drawable.ic_inicio_clima, R.string.clima, "Yo soy el subtitulo número 2 más guay de todo Ibiza"));
        homeItems.add(new HomePojo(3, R.drawable.ic_inicio_avisos, R.string.avisos, "Yo soy el subtitulo número 3 más guay de todo Ibiza"));
        homeItems.add(new HomePojo(4, R.drawable.ic_inicio_otros, R.string.otros, "Yo soy el subtitulo número 6 más guay de todo Ibiza"));
        homeItems.add(new HomePojo(5, R.drawable.ic_inicio_premium, R.string.hazte_premium, "Yo soy el subtitulo número 5 más guay de todo Ibiza"));

        return homeItems;
    }

    /**
     * Wraps three Content entries in a NoticesResponse, keeping the order they are added. Every
     * entry is built with the integer 1 as its first argument. In each entry the second-to-last
     * double argument is smaller than the last one.
     */
    public static NoticesResponse getNoticesStaticItems() {
        ArrayList<Content> contents = new ArrayList<>();

        contents.add(new Content(1,"Carretera cortada","La carretera n220 se encuentra cortada impidiendo el paso a la playa aguas calientes","https://cdn3.iconfinder.com/data/icons/basicolor-signs-warnings/24/182_warning_notice_error-128.png","https://www.viamichelin.es/web/Trafico/Info_Trafico-Villaviciosa_de_Odon-28670-Madrid-Espana",1527552615000.0,1527587450000.0));
        contents.add(new Content(1,"Carretera cortada","La carretera n220 se encuentra cortada impidiendo el paso a la playa aguas calientes","https://cdn3.iconfinder.com/data/icons/basicolor-signs-warnings/24/182_warning_notice_error-128.png","https://www.viamichelin.es/web/Trafico/Info_Trafico-Villaviciosa_de_Odon-28670-Madrid-Espana",1527549937000.0,1527553842000.0));
        contents.add(new Content(1,"Playa cerrada por medusas","La cala aguas blancas se encuentra cerrada por una plaga de medusas plata.","https://cdn3.iconfinder.com/data/icons/basicolor-signs-warnings/24/182_warning_notice_error-128.png","https://es.wikipedia.org/wiki/Medusozoa",1527580855000.0,1527684909000.0));

        return new NoticesResponse(contents);
    }

    /**
     * Returns seven WeatherPage entries whose first argument runs from 0 to 6, so it equals the
     * entry's index in the list. For example, the entry at index 4 was built with 4. Every image
     * argument is R.drawable.logo, and all text is passed as literal strings, not string
     * resources.
     */
    public static ArrayList<WeatherPage> getWeatherStaticItems() {
        ArrayList<WeatherPage> weatherPages = new ArrayList<>();

        weatherPages.add(new WeatherPage(0, R.drawable.logo, "Temperatura 1", "Nublado", "Humedad 1", "Viento noreste", "Lunes 28 de Mayo ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));
        weatherPages.add(new WeatherPage(1, R.drawable.logo, "Temperatura 2", "Soleado con nubes", "Humedad 2", "Viento suroeste", "Martes 29 de Mayo ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));
        weatherPages.add(new WeatherPage(2, R.drawable.logo, "Temperatura 3", "Soleado", "Humedad 3", "Viento norte", "Miércoles 30 de Mayo ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));
        weatherPages.add(new WeatherPage(3, R.drawable.logo, "Temperatura 4", "Soleado con nubes", "Humedad 4", "Viento sur", "Jueves 31 de Mayo ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));
        weatherPages.add(new WeatherPage(4, R.drawable.logo, "Temperatura 5", "Soleado", "Humedad 5", "Viento oeste", "Viernes 01 de Junio ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));
        weatherPages.add(new WeatherPage(5, R.drawable.logo, "Temperatura 6", "Nublado", "Humedad 6", "Viento noreste", "Sábado 02 de Junio ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));
        weatherPages.add(new WeatherPage(6, R.drawable.logo, "Temperatura 7", "Lluvias", "Humedad 7", "Viento este", "Domingo 03 de Junio ", R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo));

        return weatherPages;
    }

    /**
     * Builds three single-element PoiPojo lists, one for each group, and stores them in a Pois
     * through its three setters before wrapping it in a ListPoisPojo.
     */
    public static ListPoisPojo getPoiStaticItems(){

        ArrayList<PoiPojo> onePois = new ArrayList<>();
        ArrayList<PoiPojo> twoPois = new ArrayList<>();
        ArrayList<PoiPojo> threePois = new ArrayList<>();

        // The last argument is passed as a String, so the values 10, 15 and 20 across the three
        // groups are text, not numbers.
        onePois.add(new PoiPojo(38.90294152505192,1.4340051313595268,"http://www.reteviaggi1.eu/rv4829/wp-content/uploads/sites/32/formentera.jpg", "Playa 1","Esta es la descripcion de la playa 1","Partiendo de la carretera L.20 deberás cruzar un pequeño puente hasta llegar a unas rocas con forma de casa e ir a la derecha tras esto bajar un pequeño camino de piedras hasta llegar a la cala.","10"));

        twoPois.add(new PoiPojo(38.90568004173599,1.4390584131435844,"https://www.escapadarural.com/blog/wp-content/uploads/2014/07/Cala-Bassa.-Ibiza.jpg", "Playa 2","Esta es la descripcion de la playa 2","Partiendo de la carretera L.20 deberás cruzar un pequeño puente hasta llegar a unas rocas con forma de casa e ir a la derecha tras esto bajar un pequeño camino de piedras hasta llegar a la cala.","15"));

        threePois.add(new PoiPojo(38.899235757903384, 1.4192735919767756,"https://www.escapadarural.com/blog/wp-content/uploads/2014/07/Cala-Bassa.-Ibiza.jpg", "Playa 3","Esta es la descripcion de la playa 3","Partiendo de la carretera L.20 deberás cruzar un pequeño puente hasta llegar a unas rocas con forma de casa e ir a la derecha tras esto bajar un pequeño camino de piedras hasta llegar a la cala.","20"));

        Pois pois = new Pois();
        pois.setOnePois(onePois);
        pois.setTwoPois(twoPois);
        pois.setThreePois(threePois);

        // Both the leading text and the integer are literals, so every call returns equal content.
        return new ListPoisPojo("04/06/2018 13:15", 90, pois);
    }
}
