/*
 * Shows a live reading scraped from a market-summary web page, three random two-digit numbers and
 * a banner ad. onCreate binds the views, draws the numbers, loads the ad and starts a one-second
 * poll. Each tick of run launches a Loading task and reschedules itself through the shared
 * handler. Loading fetches and parses the page off the main thread into a TwoD, and onPostExecute
 * writes it to the morning or afternoon views. getPrefix and getLast each pick one digit, and
 * those two digits form the displayed result.
 */
package com.valtarel.twod_java;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity {


    /**
     * Read once per instance; the twod.link system property overrides the built-in page address,
     * and every Loading task receives this value as links[0].
     */
    private String link = System.getProperty("twod.link", "https://marketdata.set.or.th/mkt/marketsummary.do?language=us&country=US");
    Random rand = new Random();
    /**
     * Fields without PM belong to the morning slot and those ending in PM to the afternoon slot;
     * tvLiveData shows the latest result from either slot.
     */
    private TextView tvLiveData, tvLiveSet, tvLiveValue, tvLiveTime, tvLiveDate,
            tvLiveResult, tvLiveSetPM, tvLiveValuePM, tvLiveTimePM, tvLiveDatePM,
            tvLiveResultPM, randomNumberOne, randomNumberTwo, randomNumberThree;
    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper and
     * may start AsyncTasks and touch views.
     */
    private Handler handler = new Handler();
    private FloatingActionButton floatingActionButton;
    private AdView mAdView;

    /**
     * Each tick starts a fresh fetch and posts the next tick one second later without waiting, so
     * slow responses can overlap and finish in any order.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            new Loading().execute(link);
            checkDataEverySecond();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tvLiveData = findViewById(R.id.tvLive);
        tvLiveSet = findViewById(R.id.tvLiveSet);
        tvLiveValue = findViewById(R.id.tvLiveValue);
        tvLiveTime = findViewById(R.id.Time_1);
        tvLiveDate = findViewById(R.id.Date_1);
        tvLiveResult = findViewById(R.id.textApiResultAM);

        tvLiveSetPM = findViewById(R.id.textApiSetPM);
        tvLiveValuePM = findViewById(R.id.textApiValuePM);
        tvLiveTimePM = findViewById(R.id.Time_2);
        tvLiveDatePM = findViewById(R.id.Date_2);
        tvLiveResultPM = findViewById(R.id.textApiResultPM);
        randomNumberOne = findViewById(R.id.randomNumberOne);
        randomNumberTwo = findViewById(R.id.randomNumberTwo);
        randomNumberThree = findViewById(R.id.randomNumberThree);

        Calendar calendar = Calendar.getInstance();
        // HH is the 24-hour hour of day, so the hour parsed below ranges from 0 to 23.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner loaded and listened to is the one declared in the layout; the request carries
        // no targeting options.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        int hour = Integer.parseInt(sdfTime.format(calendar.getTime()));
        if (hour <= 12){
            int y = 0;
            int z = 0;
            int x = 0;
            for (int i = 0; i < 3; i++){
                // nextInt(100) yields 0 to 99. Only the values from the final pass are shown.
                x = rand.nextInt(100);
                y = rand.nextInt(100);
                z = rand.nextInt(100);
            }
            // Values below 10 get a leading zero so each number shows two digits, for example 7
            // becomes 07 while 42 stays 42.
            if (x < 10) {
                randomNumberOne.setText("0" + Integer.toString(x));
            } else {
                randomNumberOne.setText(Integer.toString(x));
            }
            if (y < 10){
                randomNumberTwo.setText("0" + Integer.toString(y));
            } else {
                randomNumberTwo.setText(Integer.toString(y));
            }
            if (z < 10) {
                randomNumberThree.setText("0" + Integer.toString(z));
            } else {
                randomNumberThree.setText(Integer.toString(z));
            }


        } else {
            // Taken when the hour is 13 to 23; numbers are drawn and padded the same way as in the
            // morning branch.
            int y = 0;
            int z = 0;
            int x = 0;
            for (int i = 0; i < 3; i++){
                x = rand.nextInt(100);
                y = rand.nextInt(100);
                z = rand.nextInt(100);
            }
            if (x < 10) {
                randomNumberOne.setText("0" + Integer.toString(x));
            } else {
                randomNumberOne.setText(Integer.toString(x));
            }
            if (y < 10){
                randomNumberTwo.setText("0" + Integer.toString(y));
            } else {
                randomNumberTwo.setText(Integer.toString(y));
            }
            if (z < 10) {
                randomNumberThree.setText("0" + Integer.toString(z));
            } else {
                randomNumberThree.setText(Integer.toString(z));
            }
        }


        floatingActionButton = findViewById(R.id.fab);
        // Opens LoginActivity on top of this screen; this activity stays in the back stack and its
        // poll keeps running until onDestroy.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);

            }
        });

        // Starts the poll; the first fetch begins one second after creation, not immediately.
        checkDataEverySecond();
    }

    /**
     * doInBackground runs on a worker thread and returns a TwoD, which onPostExecute receives on
     * the main thread to update the views.
     */
    class Loading extends AsyncTask<String,Void, TwoD> {
        @Override
        protected TwoD doInBackground(String... links) {
            List<String> data = new ArrayList<String>();
            TwoD twoD = new TwoD();
            try {
                // Blocking network request and HTML parse with jsoup; only the first link passed
                // in is used.
                Document document = Jsoup.connect(links[0]).get();

                // Uses the first table with class table-info: its caption holds the update stamp
                // and its second row, index 1, holds the cells read below.
                Elements tableElement = document.getElementsByClass("table-info");
                Element headerCaption = tableElement.get(0).selectFirst("caption");
                Elements trElements = tableElement.get(0).select("tr");
                Elements cells = trElements.get(1).select("td");
                // Removing the caption's span children leaves only the plain stamp text, from
                // which the leading label is then stripped.
                headerCaption.select("span").remove();
                String lastUpdate = headerCaption.text().replace("* Last Update ", "");
                List<String> datetime = new ArrayList<String>();
                // Splits the stamp on spaces: the first token is the date and the second the time,
                // so a/b/c 16:30 gives date a.b.c and time 16:30.
                StringTokenizer token = new StringTokenizer(lastUpdate, " ");
                while (token.hasMoreElements()) {
                    datetime.add(token.nextToken());
                }
                String date = datetime.get(0);
                date = date.replace("/", ".");
                twoD.setDate(date);
                twoD.setTime(datetime.get(1));

                for (Element td: cells) {
                    data.add(td.text());
                }

                // Of the row's cells, the second, index 1, becomes the prefix and the eighth,
                // index 7, the last value; the rest are ignored.
                twoD.setPrefix(data.get(1));
                twoD.setLast(data.get(7));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return twoD;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(TwoD twoD) {
            super.onPostExecute(twoD);

            // A last value of a single dash leaves every view unchanged for this tick.
            if (twoD.getLast().equals("-")){
            } else if (twoD.getLast().equals("-")){
            } else {
                // Only the first two colon-separated fields are read, so a seconds field is
                // ignored; minutes stays text to keep its leading zero, so 09:05 gives hour 9 and
                // minutes 05.
                StringTokenizer times = new StringTokenizer(twoD.getTime(),":");
                int hour = Integer.parseInt(times.nextToken());
                String minutes = times.nextToken();
                int minutesNumber = Integer.parseInt(minutes);
                // minutesNumber/60 is integer division, so total always equals hour. A time of
                // 12:45 gives 12 and takes the morning branch.
                double total = hour + minutesNumber/60;
                if (total <= 12){
                    // Integer.toString drops the hour's leading zero, so 09:05 is shown as 9:05AM.
                    twoD.setTime(Integer.toString(hour) + ":" + minutes + "AM");
                    tvLiveTime.setText(twoD.getTime());
                    tvLiveDate.setText(twoD.getDate());
                    tvLiveSet.setText(twoD.getPrefix());
                    tvLiveValue.setText(twoD.getLast());
                    // Result is the prefix's last digit followed by the digit before the last
                    // value's decimal point: prefix 1,234 and last 56.78 give 4 and 6, so 46.
                    tvLiveResult.setText(getPrefix(twoD.getPrefix()) +getLast(twoD.getLast()));
                    tvLiveData.setText(getPrefix(twoD.getPrefix()) +getLast(twoD.getLast()));

                } else if (total == 12){
                    twoD.getTime();
                    twoD.getDate();
                    twoD.getPrefix();
                    twoD.getLast();
                    getPrefix(twoD.getPrefix());
                    getLast(twoD.getLast());

                } else {
                    // Converts to 12-hour form for display, so 16:30 becomes 4:30PM.
                    hour = hour - 12;
                    twoD.setTime(Integer.toString(hour) + ":" + minutes + "PM");
                    tvLiveTimePM.setText(twoD.getTime());
                    tvLiveDatePM.setText(twoD.getDate());
                    tvLiveSetPM.setText(twoD.getPrefix());
                    tvLiveValuePM.setText(twoD.getLast());
                    tvLiveResultPM.setText(getPrefix(twoD.getPrefix()) +getLast(twoD.getLast()));
                    tvLiveData.setText(getPrefix(twoD.getPrefix()) +getLast(twoD.getLast()));

                    // Blanks the morning views so only the afternoon slot shows a reading once the
                    // hour is past 12.
                    tvLiveTime.setText("");
                    tvLiveDate.setText("");
                    tvLiveSet.setText("");
                    tvLiveValue.setText("");
                    tvLiveResult.setText("");

                }




            }

        }
    }

    /**
     * Posts a single tick; repetition comes from run calling this again, so each call adds exactly
     * one pending tick.
     */
    private void checkDataEverySecond(){
        handler.postDelayed(run,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll, so a closed screen starts no more fetches.
        handler.removeCallbacks(run);
    }

    /**
     * Strips thousands separators and returns the one character before the decimal point: 1,234.56
     * becomes 1234.56, the point is at index 4, and 4 is returned. The point must exist and not be
     * first, or substring throws.
     */
    private String getLast(String last){
        String number = last.replaceAll(",", "");
        int index = number.indexOf('.');
        return number.substring( index - 1 ,index );
    }
    /**
     * Strips thousands separators and returns the final character, so 45,678 gives 8; an empty
     * string makes substring throw.
     */
    private String getPrefix(String prefix){
        String number = prefix.replaceAll(",", "");
        int length = number.length();
        return number.substring( length - 1,length);
    }

}
