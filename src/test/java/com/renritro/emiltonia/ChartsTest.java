/*
 * Checks the growth charts against data created through the app's real network services: a baby
 * added with weighings, then shown on the WHO graph, on the baby graph and in sharing. baby()
 * creates the records, chartWithSets waits for the asynchronous chart load, and coords pulls out
 * the x or y values for comparison. The last test also checks the percentile mapper and matches
 * the graph's reference curves line by line against the bundled boys' and girls' text tables.
 */
package com.renritro.emiltonia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.renritro.emiltonia.data.entity.BabyEntity;
import com.renritro.emiltonia.data.entity.PercentileEntity;
import com.renritro.emiltonia.data.entity.ScaleEntity;
import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.scale.ScaleModel;
import com.renritro.emiltonia.data.network.response.PercentilesListResponse;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.ui.graph.GraphActivity;
import com.renritro.emiltonia.ui.share.ShareActivity;
import com.renritro.emiltonia.ui.view.ViewBabyActivity;
import com.renritro.emiltonia.ui.who.graph.PercentilesListToMessages;
import com.renritro.emiltonia.ui.who.graph.WhoGraphActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

/** Jobs 10 to 12: the WHO graph, the graph of a baby and sharing its image. */
public class ChartsTest extends AppTestBase {
  /**
   * Age in days at which every baby is created, so each weighing lands at x = AGE on the WHO
   * graph.
   */
  private static final int AGE = 40;

  /** A boy born AGE days ago with the given weighings (both weighed today); returns its id. */
  private int boy(String name, float... weights) {
    return baby(name, "male", weights);
  }

  /**
   * Creates the baby through BabyModel using the retrofit from the test base, then one scale event
   * per weight, each waited for in turn. The date AGE days ago serves both date fields of the
   * entity.
   */
  private int baby(String name, String gender, float... weights) {
    String born = LocalDate.now().minusDays(AGE).toString();
    BabyEntity baby = await(new BabyModel(ApiModule.provideBabyService(retrofit)).addBaby(new BabyEntity(
        null, name, born, 3250f, 50f, 35f, born, gender, null, null, null, false, false, null, null)))
        .getMessage();
    ScaleModel scales = new ScaleModel(
        ApiModule.provideScaleService(retrofit), ApiModule.provideSharedScaleService(retrofit));
    for (float w : weights) {
      await(scales.createScaleEvent(new ScaleEntity(
          null, w, null, null, null, baby.getId(), null, null, null, null, false, null)));
    }
    return baby.getId();
  }

  private static LineChart chartWithSets(android.app.Activity screen, int id) {
    LineChart chart = screen.findViewById(id);
    // Charts fill in asynchronously, so this waits until all six data sets exist and none is
    // empty.
    waitUntil("the chart's data", () -> chart.getData() != null && chart.getData().getDataSets().size() == 6
        && chart.getData().getDataSets().stream().allMatch(s -> !s.getEntries().isEmpty()));
    return chart;
  }

  /**
   * Collects the x values when x is true, otherwise the y values, in entry order.
   */
  private static float[] coords(LineDataSet set, boolean x) {
    float[] out = new float[set.getEntries().size()];
    for (int i = 0; i < out.length; i++) {
      Entry e = set.getEntries().get(i);
      out[i] = x ? e.getX() : e.getY();
    }
    return out;
  }

  @Test
  public void whoGraphFromViewBabyHoldsFivePercentilesAndTheWeights() {
    signIn("Olga");
    int id = boy("Timo", 3400f, 3900f);
    ViewBabyActivity view = launch(ViewBabyActivity.class, new Intent(app(), ViewBabyActivity.class)
        .putExtra("KEY_EXTRA_BABY_ID", id).putExtra("KEY_EXTRA_BABY_GENDER", "male"));
    TextView name = view.findViewById(R.id.viewBabyName);
    waitUntil("the baby", () -> "Timo".contentEquals(name.getText()));
    view.findViewById(R.id.viewBabyGraphBtn).performClick();

    WhoGraphActivity who = follow(WhoGraphActivity.class);
    assertEquals("Timo", ((TextView) who.findViewById(R.id.toolbarTitle)).getText().toString());
    LineChart chart = chartWithSets(who, R.id.whoGraphChart);
    List<LineDataSet> sets = chart.getData().getDataSets();
    String[] labels = {"P3", "P15", "P50", "P85", "P97", "weight"};
    for (int i = 0; i < 6; i++) {
      assertEquals(labels[i], sets.get(i).getLabel());
      // Two weighings give two points per set, all at x = AGE.
      assertArrayEquals(new float[] {AGE, AGE}, coords(sets.get(i), true), 0f);
    }
    // The server's WHO boys' values at 40 days, in grams, one point per weighing.
    float[] expected = {3714, 4214, 4846, 5477, 6108};
    for (int i = 0; i < 5; i++) {
      // The 1 g tolerance allows for rounding in the server's values.
      assertArrayEquals(labels[i], new float[] {expected[i], expected[i]}, coords(sets.get(i), false), 1f);
    }
    assertArrayEquals(new float[] {3400, 3900}, coords(sets.get(5), false), 0f);
  }

  @Test
  public void graphPlotsTheBabyAndSharesItsImageByMail() throws Exception {
    signIn("Pia");
    int id = boy("Jonas", 3400f, 3900f);
    // A bare Activity serves as the context that startActivity launches from.
    GraphActivity.Companion.startActivity(launch(android.app.Activity.class), id);
    GraphActivity graph = follow(GraphActivity.class);
    LineChart chart = chartWithSets(graph, R.id.chart);
    LineDataSet user = chart.getData().getDataSets().get(0);
    assertEquals("user", user.getLabel());
    assertArrayEquals(new float[] {AGE * 1.4285715f, AGE * 1.4285715f}, coords(user, true), 1e-3f);
    // The baby graph plots weight in kilograms: 3400 g as 3.4.
    assertArrayEquals(new float[] {3.4f, 3.9f}, coords(user, false), 1e-4f);

    graph.findViewById(R.id.fab).performClick();
    ShareActivity share = follow(ShareActivity.class);
    File image = new File(share.getIntent().getStringExtra("KEY_PATH"));
    assertTrue(image.getName().endsWith(".png") && image.isFile());
    byte[] head = Arrays.copyOf(Files.readAllBytes(image.toPath()), 4);
    // The file must start with the PNG signature: byte 0x89 followed by "PNG".
    assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);

    TextView name = share.findViewById(R.id.babyName);
    // The share button should be pressed only once the baby's name has loaded.
    waitUntil("the baby's name", () -> "Jonas".contentEquals(name.getText()));
    ((EditText) share.findViewById(R.id.email)).setText("oma@example.org");
    share.findViewById(R.id.shareBtn).performClick();
    Intent sent = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    assertArrayEquals(new String[] {"oma@example.org"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
  }

  /** The percentile mapper, and GraphActivity's reading of the bundled boys' and girls' tables. */
  @Test
  public void percentilesAndTablesByGenderReachTheCharts() throws Exception {
    List<PercentileEntity> list = Arrays.asList(
        new PercentileEntity(10, 1f, 2f, 3f, 4f, 5f, 3000f), new PercentileEntity(20, 2f, 3f, 4f, 5f, 6f, 3100f));
    // The mapper hands back the response's own list instance, not a copy.
    assertSame(list, PercentilesListToMessages.INSTANCE.apply(new PercentilesListResponse("success", list)));

    signIn("Rita");
    assertTableOnGraph(boy("Ben", 4000f), "WeightStats_boys.txt");
    assertTableOnGraph(baby("Lea", "female", 3800f), "WeightStats_girls.txt");
  }

  /**
   * Reads the asset whole (the \A delimiter matches only at input start). Each line holds
   * space-separated values: column 0 is the age and columns 1 to 5 match percentile sets 1 to 5,
   * while set 0 is the baby's own curve. Requiring more than ten rows keeps an empty asset from
   * passing the loop unchecked.
   */
  private void assertTableOnGraph(int babyId, String asset) throws Exception {
    GraphActivity.Companion.startActivity(launch(android.app.Activity.class), babyId);
    List<LineDataSet> sets = chartWithSets(follow(GraphActivity.class), R.id.chart).getData().getDataSets();
    String table;
    try (InputStream in = app().getAssets().open(asset)) {
      table = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
    String[] rows = table.split("\n");
    assertTrue(rows.length > 10);
    for (int p = 1; p <= 5; p++) {
      LineDataSet set = sets.get(p);
      assertEquals(rows.length, set.getEntries().size());
      for (int r = 0; r < rows.length; r++) {
        String[] cols = rows[r].trim().split(" ");
        assertEquals(Float.parseFloat(cols[0]), set.getEntries().get(r).getX(), 0f);
        assertEquals(set.getLabel() + " row " + r, Float.parseFloat(cols[p]), set.getEntries().get(r).getY(), 0f);
      }
    }
  }
}
