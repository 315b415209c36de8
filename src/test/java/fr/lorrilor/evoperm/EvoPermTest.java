/*
 * Runs the EvoPerm mod end to end through Main and checks three things: the text it prints, the
 * files it writes under config/evoperm, and the state of its players. Each test gets a new Main on
 * its own temporary folder. The test sends it console lines, player lines and host actions such as
 * join, die, give and tick. start swaps System.out for an in-memory buffer before Main is built,
 * so startup output is captured too, and stop undoes both. run empties the buffer before each
 * batch, so each assertion sees only the output of its own lines. Most tests first call players(),
 * which gives them four players in rising grades.
 */
package fr.lorrilor.evoperm;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the server as the console does and types lines as the console ("/evo ...") and as players ("NAME /evo ..."). */
class EvoPermTest {
    static final String[] MOD = {"fr.lorrilor.evoperm.EvoPerm", "fr.lorrilor.evoperm.EvoPermClient"};
    /**
     * JUnit makes a new temporary folder for each test, so data files never carry over between
     * tests; stdout keeps the real System.out so it can be put back.
     */
    @TempDir Path dir; Main host; final ByteArrayOutputStream out = new ByteArrayOutputStream(); final PrintStream stdout = System.out;

    /**
     * Output is redirected before Main is built, so messages printed while the mod starts go to
     * the buffer rather than the real console.
     */
    @BeforeEach void start() throws Exception { System.setOut(new PrintStream(out, true, UTF_8)); host = new Main(dir, MOD); }
    /**
     * Unregistering matters because NeoForge.EVENT_BUS is a static bus shared by every test;
     * otherwise an older mod instance would still receive the next test's events.
     */
    @AfterEach void stop() { host.stop(); System.setOut(stdout); }
    /**
     * Clears the buffer first, so the returned text holds only what these lines printed, in order;
     * a line Main cannot carry out prints "[host] cannot do ..." instead of throwing.
     */
    String run(String... lines) { out.reset(); for (String l : lines) host.line(l); return out.toString(UTF_8); }
    /**
     * Gives null for a name that is not online, which warnAndKick uses to prove a kick removed the
     * player.
     */
    ServerPlayer p(String name) { return host.server.getPlayerList().getPlayerByName(name); }
    Path data(String file) { return dir.resolve("config/evoperm").resolve(file); }
    /**
     * Tests match JSON by substring, so they depend on the mod's exact layout, e.g. two-space
     * indentation and a name line directly followed by its group line.
     */
    String file(String file) throws IOException { return Files.readString(data(file)); }
    /** Joins A (fer), B (joueur), M (moderateur) and X (administrateur). */
    void players() { run("join A", "join B", "join M", "join X", "/evo user setgroup A fer", "/evo user setgroup M moderateur", "/evo user setgroup X administrateur"); }

    /**
     * Checks the files written at first start, that a join stores the user at once, and that
     * shutdown writes users.json from memory.
     */
    @Test void startWritesDefaultsLoginStoresUserAndStopSaves() throws Exception {
        for (String f : new String[] {"config.json", "users.json", "reports.json", "audit.log"}) assertTrue(Files.exists(data(f)), f);
        String groups = file("groups.json"); for (String g : new String[] {"joueur", "fer", "diamant", "netherite", "moderateur", "administrateur", "fondateur"}) assertTrue(groups.contains("\"name\": \"" + g + "\""), g);
        run("join B"); assertTrue(file("users.json").contains("\"name\": \"B\",\n      \"group\": \"joueur\""));
        // Deleting the file before stop proves the save happens on shutdown; a new Main is built
        // afterwards so the @AfterEach stop acts on a running host, not a stopped one.
        Files.delete(data("users.json")); host.stop(); assertTrue(file("users.json").contains("\"B\"")); host = new Main(dir, MOD);
    }

    /**
     * With no subcommand, /evo lists the commands; from the console the list begins with tpaccept.
     */
    @Test void evoAloneListsCommands() { assertTrue(run("/evo").contains("[Console] [EvoPerm] Commandes disponibles : /evo tpaccept")); }

    @Test void tpaMovesRequesterAfterAccept() {
        players();
        // B stays in the default joueur group, which lacks tpa, while A in fer has it.
        assertTrue(run("B /evo tpa A").contains("[B] Tu n'as pas la permission."));
        assertTrue(run("A /evo tpa A").contains("[A] Tu ne peux pas t'envoyer une demande."));
        assertTrue(run("B /evo tpaccept").contains("[B] Aucune demande en attente."));
        // Main places each player at x = id × 16, so A and B start at different x; equal x after
        // the accept proves A was moved to B.
        run("A /evo tpa B", "B /evo tpaccept"); assertEquals(p("B").getX(), p("A").getX());
    }

    @Test void backReturnsBeforeTeleportAndToDeathPlace() {
        // A's x before any teleport, used as the spawn reference below.
        players(); double spawn = p("A").getX();
        assertTrue(run("A /evo back").contains("[A] Aucune position de retour enregistrée."));
        // back after an accepted tpa returns A to where it stood before being moved.
        run("A /evo tpa B", "B /evo tpaccept", "A /evo back"); assertEquals(spawn, p("A").getX());
        // A second back goes to B's place again, so each back also records the place it leaves.
        run("A /evo back"); assertEquals(p("B").getX(), p("A").getX());
        // die posts the death event while A stands at B's x and then respawns A at its start x;
        // that death place becomes the next back target.
        run("die A"); assertEquals(spawn, p("A").getX());
        run("A /evo back"); assertEquals(p("B").getX(), p("A").getX());
    }

    @Test void enderchestAndEcOpenOwnEnderChest() {
        // Slot 2 holds 4 ender pearls; the menu line lists only filled slots as slot=count item.
        players(); p("A").getEnderChestInventory().setItem(2, new ItemStack("ender_pearl", 4));
        assertEquals("[A] menu Ender Chest: 2=4 ender_pearl\n", run("A /evo enderchest"));
        // Identical output shows ec runs the same command as enderchest.
        assertEquals("[A] menu Ender Chest: 2=4 ender_pearl\n", run("A /evo ec"));
    }

    /**
     * Report ids start at 1, go to reports.json at once, and the counter resumes from the saved
     * reports after a restart.
     */
    @Test void reportsAreNumberedSavedAndNumberingGoesOnAfterLoading() throws Exception {
        players();
        assertTrue(run("B /evo report A triche").contains("[B] [EvoPerm] Signalement #1 envoyé au staff."));
        assertTrue(file("reports.json").contains("\"reason\": \"triche\""));
        // A new Main on the same folder loads the saved files; A and B must join again because its
        // player list starts empty.
        host.stop(); host = new Main(dir, MOD); run("join A", "join B");
        // Expecting #2 shows the next id comes from the stored report #1, and a reload does not
        // reset it.
        assertTrue(run("/evo reload", "B /evo report A encore").contains("Signalement #2"));
    }

    @Test void staffTakesClosesAndAdminReopensReports() throws Exception {
        players(); run("B /evo report A triche");
        // A report line reads #id reporter → target : reason.
        assertTrue(run("M /evo reports").contains("[M] #1 B → A : triche"));
        // take changes the status to TAKEN and writes reports.json straight away.
        assertTrue(run("M /evo reports take 1").contains("mis à jour : TAKEN")); assertTrue(file("reports.json").contains("\"status\": \"TAKEN\""));
        // Once closed, the report no longer counts as open.
        assertTrue(run("M /evo reports close 1", "M /evo reports").contains("Signalements ouverts : 0"));
        // A moderator cannot see reopen: the node's requirement fails, so the dispatcher answers
        // with an unknown command, not a permission message.
        assertTrue(run("M /evo reports reopen 1").contains("Unknown or incomplete command"));
        assertTrue(run("X /evo reports reopen 1").contains("mis à jour : OPEN"));
        // B, a joueur, is refused even the list, so the whole reports node is hidden from it.
        assertTrue(run("B /evo reports").contains("Unknown or incomplete command"));
        // An id that does not exist (9) and one that is not a number (x) get the same answer.
        assertEquals("[M] Signalement introuvable.\n[M] Signalement introuvable.\n", run("M /evo reports take 9", "M /evo reports close x"));
    }

    @Test void bypassToggles() {
        players();
        // Each call flips the state, and isBypass reports it directly.
        assertTrue(run("M /evo bypass").contains("Bypass staff activé.")); assertTrue(EvoPerm.get().isBypass(p("M")));
        assertTrue(run("M /evo bypass").contains("Bypass staff désactivé.")); assertFalse(EvoPerm.get().isBypass(p("M")));
    }

    @Test void infoShowsGroupAndPrefix() {
        // The prefix is shown as stored, with its § colour codes and trailing space.
        players(); assertTrue(run("M /evo info A").contains("[M] [EvoPerm] A | groupe=fer | préfixe=§f[Fer] §f"));
    }

    @Test void reloadSaveAndBackup() throws Exception {
        players();
        // users.json is edited by hand so that B becomes diamant; the following reload must read
        // this change from disk.
        Files.writeString(data("users.json"), file("users.json").replace("\"group\": \"joueur\"", "\"group\": \"diamant\""));
        assertTrue(run("/evo reload", "/evo info B").contains("groupe=diamant"));
        // A permission added to joueur no longer applies after /evo reload, so C, a new joueur, is
        // still refused.
        assertTrue(run("join C", "/evo group permission add joueur evoperm.command.tpa", "/evo reload", "C /evo tpa A").contains("Tu n'as pas la permission."));
        // save writes reports.json again even after the file was deleted.
        Files.delete(data("reports.json")); assertTrue(run("X /evo save").contains("Sauvegarde terminée.")); assertTrue(Files.exists(data("reports.json")));
        assertTrue(run("X /evo backup").contains("Backup créé."));
        // Only the first backup folder is checked; it must hold copies of the four data files.
        try (var backups = Files.list(data("backups"))) { Path b = backups.findFirst().orElseThrow(); for (String f : new String[] {"config.json", "groups.json", "users.json", "reports.json"}) assertTrue(Files.exists(b.resolve(f)), f); }
    }

    @Test void setgroupFollowsWeights() throws Exception {
        players();
        // Administrateur X may place B in moderateur, a grade below its own.
        assertTrue(run("X /evo user setgroup B moderateur").contains("Grade mis à jour.")); assertTrue(file("users.json").contains("\"group\": \"moderateur\""));
        // Granting X's own grade is refused, so the target grade must be below the sender's.
        assertTrue(run("X /evo user setgroup A administrateur").contains("Tu ne peux pas gérer ce grade."));
        // Once A is administrateur, X can no longer change A either, even to a lower grade.
        assertTrue(run("/evo user setgroup A administrateur", "X /evo user setgroup A joueur").contains("Tu ne peux pas gérer ce grade."));
        assertTrue(run("X /evo user setgroup B fondateur").contains("Tu ne peux pas gérer ce grade."));
        // Permission level 4 lifts the grade check, so X can then give fondateur.
        p("X").permissionLevel = 4; assertTrue(run("X /evo user setgroup B fondateur").contains("Grade mis à jour."));
        assertTrue(run("/evo user setgroup B roi").contains("Groupe inconnu."));
        // A moderator does not see user setgroup at all, so the dispatcher reports an unknown
        // command.
        assertTrue(run("M /evo user setgroup B fer").contains("Unknown or incomplete command"));
    }

    @Test void groupPrefixAndPermissionBothWork() throws Exception {
        players();
        // The dispatcher trims the whole line, so the trailing space after [Fer] does not reach
        // the mod.
        assertTrue(run("/evo group prefix fer [Fer] ").contains("Préfixe mis à jour.")); assertTrue(run("/evo info A").contains("préfixe=[Fer]"));
        assertTrue(run("/evo group prefix roi X").contains("Groupe inconnu."));
        assertTrue(run("B /evo ec").contains("Tu n'as pas la permission."));
        // Group permission changes apply at once, without a reload: add lets B open its ender
        // chest, remove refuses it again.
        run("/evo group permission add joueur evoperm.command.enderchest"); assertTrue(run("B /evo ec").contains("[B] menu Ender Chest"));
        run("/evo group permission remove joueur evoperm.command.enderchest"); assertTrue(run("B /evo ec").contains("Tu n'as pas la permission."));
        assertTrue(run("/evo group permission add roi x").contains("Groupe inconnu."));
    }

    @Test void warnAndKick() {
        players();
        // The warning is shown to B, the warned player.
        assertTrue(run("M /evo warn B spam").contains("[B] Avertissement : spam"));
        // kick disconnects B with the given reason and takes it out of the player list.
        assertTrue(run("M /evo kick B dehors").contains("[B] disconnected: dehors")); assertNull(p("B"));
    }

    @Test void banCommandsReachHostAtLevelFour() {
        // C never joined, so these bans reach the host without the target being online.
        players(); String got = run("X /evo ban C", "X /evo ban C triche", "X /evo unban C", "X /evo banip 1.2.3.4", "X /evo unbanip 1.2.3.4");
        // X runs at the default level, yet each ban is forwarded at level 4; with no reason given,
        // the mod supplies "Banni par EvoPerm", and unban becomes pardon.
        assertEquals("[host] /ban C Banni par EvoPerm (permission level 4)\n[host] /ban C triche (permission level 4)\n[host] /pardon C (permission level 4)\n[host] /ban-ip 1.2.3.4 Banni par EvoPerm (permission level 4)\n[host] /pardon-ip 1.2.3.4 (permission level 4)\n", got);
    }

    @Test void invseeShowsAndEditsRealInventory() {
        // give fills the first empty slot, so the diamonds land in slot 0 and the torches in slot
        // 1.
        players(); run("give B diamond 5", "give B torch 3");
        assertTrue(run("M /evo invsee B").contains("[M] menu Inventaire de B: 0=5 diamond 1=3 torch"));
        // The invsee menu wraps B's real inventory: quick-moving slot 0 empties B's slot and puts
        // the 5 diamonds in M's slot 0.
        run("move M 0"); assertTrue(p("B").getInventory().getItem(0).isEmpty()); assertEquals("5 diamond", p("M").getInventory().getItem(0).toString());
    }

    @Test void enderseeShowsTargetEnderChest() {
        players(); p("B").getEnderChestInventory().setItem(0, new ItemStack("gold_ingot", 7));
        assertTrue(run("M /evo endersee B").contains("[M] menu Ender Chest de B: 0=7 gold_ingot"));
    }

    @Test void vanishHidesFromNonStaffAndRestores() {
        // S is a second moderator, used to check that staff still see the vanished M.
        players(); run("join S", "/evo user setgroup S moderateur"); int id = p("M").getId();
        // Vanish makes M invisible and adds invisibility at amplifier 1, the level the client
        // render test hides.
        String on = run("M /evo vanish"); assertTrue(p("M").isInvisible()); assertEquals(1, p("M").getEffect(MobEffects.INVISIBILITY).getAmplifier());
        // Non-staff B gets a packet removing M's id; staff S gets no packet at all.
        assertTrue(on.contains("[B] packet: remove entities [" + id + "]")); assertFalse(on.contains("[S] packet"));
        // A server tick sends the removal again.
        assertTrue(run("tick").contains("[B] packet: remove entities [" + id + "]"));
        String off = run("M /evo vanish"); assertFalse(p("M").isInvisible()); assertNull(p("M").getEffect(MobEffects.INVISIBILITY));
        // Turning vanish off adds M back for B and resends its equipment.
        assertTrue(off.contains("[B] packet: add entity " + id)); assertTrue(off.contains("[B] packet: equipment of entity " + id));
        // The vanish state is kept when M quits and rejoins.
        run("M /evo vanish", "quit M", "join M"); assertTrue(p("M").isInvisible());
    }

    @Test void clientHidesOnlyInvisibilityAmplifierOne() {
        // A gets endless hidden invisibility at amplifier 1; B gets ordinary visible invisibility
        // at amplifier 0 lasting 100 ticks.
        run("join A", "join B"); p("A").addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, -1, 1, false, false, false)); p("B").addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100, 0, false, true, true));
        // render posts one cancellable render event per player; only the amplifier 1 effect
        // cancels it.
        assertEquals("render A: hidden\nrender B: drawn\n", run("render"));
    }

    @Test void founderCommandsReachHost() {
        players(); run("join F", "/evo user setgroup F fondateur");
        // Each pair maps a founder subcommand to the vanilla line the host receives; difficulty
        // names are translated and matched regardless of case, so Normal becomes normal.
        String[][] cases = {{"creatif", "gamemode creative"}, {"survie B", "gamemode survival B"}, {"jour", "time set day"}, {"pluie", "weather rain"}, {"gamerule keepInventory true", "gamerule keepInventory true"}, {"difficulte difficile", "difficulty hard"}, {"difficulte paisible", "difficulty peaceful"}, {"difficulte facile", "difficulty easy"}, {"difficulte Normal", "difficulty normal"},
            {"whitelist add B", "whitelist add B"}, {"op B", "op B"}, {"deop B", "deop B"}, {"setspawn", "setworldspawn"}};
        // Each command must reach the host at level 4 and print nothing else.
        for (String[] c : cases) assertEquals("[host] /" + c[1] + " (permission level 4)\n", run("F /evo " + c[0]), c[0]);
        // Administrateur X is refused founder commands.
        assertTrue(run("X /evo jour").contains("Unknown or incomplete command"));
        // stop is forwarded at level 4, so the host really stops and running becomes false.
        assertTrue(run("F /evo stop").contains("[host] Stopping the server")); assertFalse(host.server.running);
    }

    @Test void permissionsInheritWildcardsAndOpsPass() {
        players(); run("join F", "/evo user setgroup F fondateur"); EvoPerm perm = EvoPerm.get();
        // M gets tpaccept from a lower group and the staff wildcard covers any staff node, but
        // admin nodes stay denied.
        assertTrue(perm.has(p("M"), "evoperm.command.tpaccept")); assertTrue(perm.has(p("M"), "evoperm.staff.whatever")); assertFalse(perm.has(p("M"), "evoperm.admin.reload"));
        // Fer player A lacks evoperm.use, while a fondateur passes any node at all.
        assertFalse(perm.has(p("A"), "evoperm.use")); assertTrue(perm.has(p("F"), "anything.at.all"));
        assertTrue(run("B /evo reload").contains("Unknown or incomplete command"));
        // Level 4 gives B reload even though joueur lacks it, and the console also has it.
        p("B").permissionLevel = 4; assertTrue(run("B /evo reload").contains("EvoPerm rechargé.")); assertTrue(run("/evo reload").contains("[Console] [EvoPerm] EvoPerm rechargé."));
    }

    @Test void auditLogsAndWebhookReceivesAction() throws Exception {
        // An audit line reads actor | message | dimension.
        run("join B", "B /evo report B test"); assertTrue(file("audit.log").contains("B | Nouveau report #1 contre B : test | minecraft:overworld"));
        // Port 0 lets the system choose a free port; the future completes with the first request
        // body received.
        CompletableFuture<String> body = new CompletableFuture<>(); HttpServer hook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers 204 with no body (length -1) and closes the exchange, so the mod's request can
        // finish.
        hook.createContext("/", x -> { body.complete(new String(x.getRequestBody().readAllBytes(), UTF_8)); x.sendResponseHeaders(204, -1); x.close(); }); hook.start();
        try {
            // The test replaces config.json with only the two webhook keys, pointing them at the
            // local server.
            Files.writeString(data("config.json"), "{\"webhookEnabled\": true, \"webhookUrl\": \"http://127.0.0.1:" + hook.getAddress().getPort() + "/hook\"}");
            // The test waits up to ten seconds for the webhook body instead of expecting it before
            // run returns.
            run("/evo reload"); String json = body.get(10, TimeUnit.SECONDS); assertTrue(json.contains("CONSOLE") && json.contains("Reload EvoPerm"), json);
        } finally { hook.stop(0); }
    }
}
