/*
 * Drives the app's data models end to end over the HTTP API the tests run against. Two accounts
 * are signed in through AppTestBase, and the session stored in preferences decides who each call
 * acts as. User A renames, adds a baby and a weighing, and shares the baby with B by email. After
 * B logs in, B accepts the invite, reads the shared baby, weighs it and reads its percentiles. The
 * last steps check the error types: the server's message in an ApiException, and a plain
 * HttpException when an HTML error page comes back.
 */
package com.renritro.emiltonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renritro.emiltonia.data.entity.BabyEntity;
import com.renritro.emiltonia.data.entity.InviteEntity;
import com.renritro.emiltonia.data.entity.PercentileEntity;
import com.renritro.emiltonia.data.entity.ScaleEntity;
import com.renritro.emiltonia.data.entity.ShareEntity;
import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.invite.InviteModel;
import com.renritro.emiltonia.data.model.percentile.PercentileModel;
import com.renritro.emiltonia.data.model.scale.ScaleModel;
import com.renritro.emiltonia.data.model.share.ShareModel;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel;
import com.renritro.emiltonia.data.model.sharedScalingEvents.SharedScaleModel;
import com.renritro.emiltonia.data.model.user.UserModel;
import com.renritro.emiltonia.data.network.error.ApiException;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.di.module.NetworkModule;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Retrofit;

/** The app's models against the API stand-in: two users sharing a baby, and the error paths. */
public class ApiModelsTest extends AppTestBase {

  /**
   * Only the grams and the baby id are set; the other fields stay null or false, so age, author
   * and creation time come from the server, as the assertions on own check.
   */
  private static ScaleEntity weighing(int babyId, float grams) {
    return new ScaleEntity(null, grams, null, null, null, babyId, null, null, null, null, false, null);
  }

  /**
   * Reads the id that the latest sign-in stored; the Integer is unboxed, so if getObject gives
   * null here the test fails with a NullPointerException.
   */
  private static int userId() {
    return prefs().getObject("USER_ID", Integer.class);
  }

  @Test
  public void twoUsersShareABaby() throws Exception {
    AuthModel auth = new AuthModel(ApiModule.provideAuthService(retrofit), prefs());
    UserModel users = new UserModel(ApiModule.provideSettingsService(retrofit));
    BabyModel babies = new BabyModel(ApiModule.provideBabyService(retrofit));
    ScaleModel scales = new ScaleModel(ApiModule.provideScaleService(retrofit),
        ApiModule.provideSharedScaleService(retrofit));
    // B is signed in first only to learn B's id and email; A signs in last, so the stored session,
    // and every call up to B's login, belongs to A.
    String emailB = signIn("Bea");
    int idB = userId();

    // A: renames, adds a baby 60 days old and a weighing, shares it with B.
    String emailA = signIn("Adam");
    int idA = userId();
    // changeName yields a Completable; toSingleDefault turns it into a Single so the shared await
    // helper can wait for it.
    await(users.changeName("Adam Smith", idA).toSingleDefault(0));
    assertEquals("Adam Smith", await(users.getUserInfo()).getMessage().getName());
    assertEquals(idB, await(users.getUserByEmail(emailB)).getMessage().getId());
    // A birthday 60 days back makes 60 the age expected below for the baby, the weighing, the
    // invite and every percentile row.
    String birthday = LocalDate.now().minusDays(60).toString();
    BabyEntity baby = await(babies.addBaby(new BabyEntity(null, "Mia", birthday, 3250f, 50f, 35f,
        birthday, "female", null, null, null, false, false, null, null))).getMessage();
    int babyId = baby.getId();
    assertEquals(Integer.valueOf(60), baby.getAge());
    // With no weighing yet, the last weight equals the birth weight; after the 4100 g weighing the
    // babies list reports 4100 instead.
    assertEquals(3250f, baby.getLastWeight(), 0f);
    ScaleEntity own = await(scales.createScaleEvent(weighing(babyId, 4100f)));
    assertEquals(Integer.valueOf(60), own.getAge());
    assertEquals(Integer.valueOf(idA), own.getLastEventBy());
    assertNotNull(own.getCreatedAt());
    assertEquals(4100f, await(babies.getAllUserBabies()).get(0).getLastWeight(), 0f);
    ShareModel shares = new ShareModel(ApiModule.provideShareService(retrofit));
    // The share names B only by email; the server resolves it to B's id and leaves invite_accepted
    // null while the invite is unanswered.
    ShareEntity sharing = await(shares.addShare(
        new ShareEntity(null, emailB, null, null, babyId, null, "en"))).getMessage();
    assertEquals(Integer.valueOf(idB), sharing.getUserId());
    assertNull(sharing.getInvite_accepted());
    assertEquals(emailB, await(shares.getSharings()).getMessage().get(0).getEmail());

    // B: sees the pending invite, accepts, sees the shared baby and adds a weighing to it.
    await(auth.login(emailB, "secret1"));
    InviteModel invites = new InviteModel(ApiModule.provideInviteService(retrofit));
    // The login above, made with the auth model built at the start, wrote B's session into the
    // same preferences, so this call and the ones after it act as B.
    List<InviteEntity> pending = await(invites.getAllInvites()).getMessage();
    assertEquals(1, pending.size());
    InviteEntity invite = pending.get(0);
    assertEquals("Adam Smith", invite.getUserName());
    assertEquals("Mia", invite.getBabyName());
    assertEquals(birthday, invite.getBabyBirthday());
    assertEquals(Integer.valueOf(60), invite.getAge());
    // The whole invite is sent back with accept set, and the reply echoes accept as true.
    invite.setAccept(true);
    assertEquals(Boolean.TRUE, await(invites.editInvite(invite.getId(), invite)).getMessage().getAccept());
    SharedBabiesModel sharedBabies = new SharedBabiesModel(ApiModule.provideSharedBabiesService(retrofit));
    BabyEntity shared = await(sharedBabies.getSharedBabies()).get(0);
    assertEquals(Integer.valueOf(babyId), shared.getId());
    assertNotNull(shared.getSharedBabyId());
    assertEquals(Boolean.FALSE, shared.getRevoked());
    assertEquals("Mia", await(sharedBabies.getSharedBabyById(babyId)).getName());
    SharedScaleModel sharedScales = new SharedScaleModel(ApiModule.provideSharedScaleService(retrofit));
    // B writes through the shared-scale path: the event records B as its last author and A as the
    // baby's author, and A's own scale model then counts both weighings.
    ScaleEntity added = await(sharedScales.createSharedScaleEvent(weighing(babyId, 4200f)));
    assertEquals(Integer.valueOf(idB), added.getLastEventBy());
    assertEquals(Integer.valueOf(idA), added.getBabyAuthor());
    assertEquals(2, await(scales.getBabyShareScales(babyId)).size());

    // There is one percentile row per weighing, in order, so the second row holds B's 4200 g; each
    // row must have strictly rising bands with a median between 4000 and 6000 grams.
    List<PercentileEntity> percentiles = await(new PercentileModel(
        ApiModule.providePercentileService(retrofit)).getPercentilesByBabyId(babyId)).getMessage();
    assertEquals(2, percentiles.size());
    assertEquals(4200f, percentiles.get(1).getScalingEvent(), 0f);
    for (PercentileEntity p : percentiles) {
      assertEquals(60, p.getAge());
      assertTrue(p.getP3() < p.getP15() && p.getP15() < p.getP50() && p.getP50() < p.getP85()
          && p.getP85() < p.getP97());
      assertTrue("grams", p.getP50() > 4000 && p.getP50() < 6000);
    }

    // Errors: a wrong password, and a call with no token stored.
    Throwable wrong = awaitError(auth.login(emailA, "wrong-secret").ignoreElement());
    // ignoreElement above drops the value so awaitError can take a Completable; the cast fails the
    // test if the error is of another type.
    assertEquals("Invalid email or password", ((ApiException) wrong).getError());
    // With the token gone, the next request carries none, and the server's refusal arrives as an
    // ApiException.
    prefs().removeValue("token");
    Throwable missing = awaitError(babies.getAllUserBabies().ignoreElement());
    assertEquals("The access token is missing, invalid or revoked", ((ApiException) missing).getError());

    // A gateway's HTML error page holds no known field: the HTTP error itself comes through.
    HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // The server binds to loopback with port 0, so the system picks a free port; every path
    // answers 502 with an HTML body.
    gateway.createContext("/", exchange -> {
      byte[] page = "<html><body>Bad gateway</body></html>".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(502, page.length);
      exchange.getResponseBody().write(page);
      exchange.close();
    });
    gateway.start();
    try {
      // The property is set before the client is built, so the client takes the gateway's port as
      // its base URL; the next test's setup sets it back.
      System.setProperty("emiltonia.api.url", "http://localhost:" + gateway.getAddress().getPort() + "/");
      Retrofit viaGateway = ApiModule.provideApiClient(
          NetworkModule.provideHttpClient(prefs(), NetworkModule.provideHttpCache(app())), NetworkModule.provideGson());
      Throwable bad = awaitError(new BabyModel(ApiModule.provideBabyService(viaGateway)).getAllUserBabies().ignoreElement());
      assertEquals(502, ((HttpException) bad).code());
    } finally {
      // Stopping in finally frees the port even when an assertion above fails.
      gateway.stop(0);
    }
  }
}
