/*
 * Opens the typhoon screen with a list of storms in its intent and checks what each page of its
 * RecyclerView shows. Storm data either comes from the local WeatherServer's weather API, parsed
 * into TyphoonData with Gson, or is built by hand. open() passes the list as typhoon_data and the
 * start page as selected. Images load over the network, so checks wait with waitFor, which idles
 * the main looper between polls.
 */
package com.evnelio.sunny2.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.TyphoonData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TyphoonActivityTest {
    private WeatherServer server;

    @Before
    public void startServer() throws Exception {
        // The server starts for each test on its default port, which the weather request below
        // also targets.
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The storms that the stand-in's weather answer holds, as the typhoon card passes them on. */
    private static ArrayList<TyphoonData> standInTyphoons() throws Exception {
        // Sends a JSON body with a position and a language, then reads the typhoons array from the
        // reply's data object.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + WeatherServer.DEFAULT_PORT + "/api/weather").openConnection();
        // setDoOutput, together with writing to the output stream, makes HttpURLConnection send
        // the request as a POST with a body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"api\":{\"lat\":22.3,\"lng\":114.17,\"lang\":\"en\"}}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject data = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        // The array is copied into an ArrayList because Arrays.asList is fixed-size, and the test
        // adds a storm afterwards.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(data.get("typhoons"), TyphoonData[].class)));
    }

    private static TyphoonActivity open(ArrayList<TyphoonData> typhoons, int selected) {
        // The list travels as typhoon_data and the start page as selected.
        Intent intent = new Intent().putExtra("typhoon_data", typhoons).putExtra("selected", selected);
        return Robolectric.buildActivity(TyphoonActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theTyphoonCardShowsEachStormWithItsTrackImage() throws Exception {
        ArrayList<TyphoonData> typhoons = standInTyphoons();
        // The server's answer must hold at least one storm. One more is added by hand, so there
        // are at least two pages whose images can be compared.
        assertTrue(!typhoons.isEmpty());
        typhoons.add(new TyphoonData("ERIC", "2632", "TC"));
        TyphoonActivity activity = open(typhoons, 0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the stand-in paints each image path in its own colour
        int[] trackColours = new int[typhoons.size()];
        for (int i = 0; i < typhoons.size(); i++) {
            // Scrolling and then waiting makes the page's view holder exist before it is read.
            list.scrollToPosition(i);
            final int position = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            RecyclerView.ViewHolder page = list.findViewHolderForAdapterPosition(i);
            assertEquals(typhoons.get(i).getName(), ((TextView) page.itemView.findViewById(R.id.tv_name)).getText().toString());
            ImageView track = page.itemView.findViewById(R.id.iv_typhoon);
            waitFor(() -> track.getDrawable() != null);
            // The top-left pixel is taken as the track image's colour; the first two pages must
            // differ.
            trackColours[i] = ((BitmapDrawable) track.getDrawable()).getBitmap().getPixel(0, 0);
        }
        assertNotEquals(trackColours[0], trackColours[1]);
    }

    @Test
    public void severalStormsCountInTheTitleAndTheSelectedOneShowsFirst() {
        ArrayList<TyphoonData> typhoons = new ArrayList<>(Arrays.asList(
                new TyphoonData("DORA", "2631", "TC"), new TyphoonData("ERIC", "2632", "TC")));
        TyphoonActivity activity = open(typhoons, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // With two storms, the title uses the multi-storm string with the count 2.
        assertEquals(activity.getString(R.string.title_activity_typhoon_view_multi, 2), toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertNotNull(manager);
        // selected 1 opens the list on the second page, and that page's view carries the typhoon
        // transition name.
        assertEquals(1, manager.findFirstVisibleItemPosition());
        assertEquals("typhoon", manager.findViewByPosition(1).getTransitionName());
    }
}
