/*
 * Holds two fixed lookup tables that turn short text codes, such as typed emoticons and
 * colon-wrapped words, into Android drawable resource ids taken from R.drawable through the static
 * import. Both tables are public static final maps filled once, when the class is first
 * initialised, by the instance initialisers of anonymous HashMap subclasses, and nothing else in
 * the class reads or writes them. KEYBOARD_SMILIES is the smaller table: every key it holds is
 * also in SMILIES with the same drawable, while SMILIES adds alternate spellings, case variants
 * and word forms. Lookups go through get with the exact code string.
 */
package com.zoho.salesiq.util;

import static com.zoho.salesiq.R.drawable.*;

import java.util.HashMap;

/**
 * Has no constructor or methods of its own; all of its state is the two static maps, which the JVM
 * fills during class initialisation, so a thread that reads either field sees the map already
 * complete.
 */
public class Smileys {
    /**
     * Maps one code per image for most faces, with a few exceptions that share a drawable across
     * keys, such as table_tennis under both ":table-tennis:" and ":pingpong:". The double-brace
     * form creates an anonymous HashMap subclass whose initializer runs the put calls below before
     * the map is assigned to the field. final fixes only the reference, not the contents, and
     * HashMap iteration order does not follow the order of these put calls, so anything that lists
     * entries cannot rely on this layout.
     */
    public static final HashMap<String, Integer> KEYBOARD_SMILIES = new HashMap<String, Integer>() {
        {
            // Keys are compared with String.equals, so matching is exact and case sensitive:
            // get(":)") returns the smile id, while get(":-)") returns null here because only
            // SMILIES holds that variant. Unboxing a null result into an int throws
            // NullPointerException, so the result needs an absence check first.
            put(":)", smile);
            put(":(", sad);
            put(":D", happy);
            put(":-@", angry);
            put(":-p", razz);
            put("B-)", cool);
            put(";)", wink);
            put(":-/", smirk);
            put(":joy:", joy);
            put(":o", surprise);
            put(":xs", love);
            put(":neutral:", neutral);
            put(":-s", worry);
            put(":yummy:", yummy);
            put(":yuck:", yuck);
            put("|-)", sleepy);
            put("(6.6)", faint);
            put("+o(", sick);
            put(":injured:", injured);
            put("*-:)", idea);
            put("?D", doubt);
            put(":tensed:", tensed);
            put(":search:", search);
            // ":D" and "D:" hold the same two characters in opposite order yet map to happy and
            // anxious, so character order alone decides which image a code gets.
            put("D:", anxious);
            put(":-#", shutup);
            put("(a)", angel);
            put("(Y)", thumbsup);
            put("(n)", thumbsdown);
            put(":awe:", awe);
            put(":bored:", bored);
            put(":curious:", curious);
            put(":evil:", evil);
            put(":grinning:", grinning);
            put(":jealous:", jealous);
            // Not every code is colon-wrapped; punctuation runs like "-_-" and "(=_=)" are keys
            // too, so lookup needs the literal string, not a word taken from between colons.
            put("-_-", relaxed);
            put("-.-", stressed);
            put(":-?", thinking);
            put("(=_=)", tired);
            put(":upset:", upset);
            put(":blush:", blush);
            put(":bye-bye:", byebye);
            put(":facepalm:", facepalm);
            put(":-{}", feelingcold);
            put(":feeling-warm:", feelingwarm);
            put("(({..}))", headache);
            put(":namaste:", namaste);
            put(":raising-hand:", rasinghand);
            put(":super:", supersm);
            put(":fist:", thug);
            put(":v:", victory);
            put(":clap:", clap);
            put(":yoyo:", yoyo);
            put(":target:", target);
            put(":foosball:", foosball);

            // The blank lines only group the entries; put order has no effect on the map beyond
            // the rule that a repeated key keeps its last value.
            put(":biceps:", biceps);

            put(":flag:", flag);

            put(":coffee-cup:", coffee);
            put(":food:", food);
            put(":chicken:", chicken);
            put(":gift-box:", giftbox);
            put(":champagne:", champagne);
            put(":party:", party);
            put(":poop:", poop);
            put(":peanuts:", peanuts);
            put(":birthday:", birthday);
            put(":fireworks:", fireworks);
            put(":christmas-tree:", chrishmas);
            put(":santa-hat:", santa);
            put(":new-year:", newyear);
            put(":singing:", singing);
            put(":break-boy:", breakboy);
            put(":break-girl:", breakgirl);
            put(":woman-dancing:", womandancing);
            put(":man-dancing:", mandancing);
            put(":yoga:", yoga);
            put(":karate:", karate);
            put(":medicine:", medicine);
            put(":first-aid-box:", firstaid);
            put(":fire-extinguisher:", fireextinguisher);
            put(":fire:", fire);

            // Each entry in this sports block also appears in SMILIES with the same drawable, and
            // SMILIES holds one more, ":rhythmic-gymnastics:".
            put(":male-cycling:", male_cyclist);
            put(":female-cycling:", female_cyclist);
            put(":female-running:", female_runner);
            put(":male-running:", male_runner);
            put(":male-swimming:", male_swimmer);
            put(":female-swimming:", female_swimmer);
            put(":football:", football);
            put(":basketball:", basketball);
            put(":volleyball:", volleyball);
            put(":tennis:", tennis);
            put(":badminton:", badminton);
            put(":table-tennis:", table_tennis);
            // A second key for the same drawable, so a reverse lookup from drawable id to code is
            // ambiguous in this table as well.
            put(":pingpong:", table_tennis);
            put(":criket:", cricket);
            put(":baseball:", baseball);
            put(":hockey:", hockey);
            put(":golf:", golf);
            put(":snooker:", snooker);
            put(":chess:", chess);
            put(":football-player:", football_player);
            put(":basketball-player:", basketball_player);
            put(":male-volleyball-player:", male_volleyball_player);
            put(":female-volleyball-player:", female_volleyball_player);
            put(":female-tennis-player:", female_tennis_player);
            put(":male-tennis-player:", male_tennis_player);
            put(":badminton-player:", badminton_player);
            put(":male-TT-player:", male_tt_player);
            put(":female-TT-player:", female_tt_player);
            put(":batsman:", batsman);
            put(":bowler:", bowler);
            put(":batter:", batter);
            put(":pitcher:", pitcher);
            put(":hockey-player:", hockey_player);
            put(":golfer:", golfer);
            put(":gymnast:", gymnast);
            put(":snooker-player:", snooker_player);
            put(":chess-player:", chess_player);
            put(":eid-mubarak:", eid_mubarak);
            put(":kaaba:", kaaba);
            put(":gold-medal:", gold_medal);
            put(":silver-medal:", silver_medal);
            put(":bronze-medal:", bronze);
            put(":refugee-olympic-team:", refugee);
            put(":running:", running);
            put(":hurdles:", hurdles);
            put(":high-jump:", high_jump);
            put(":long-jump:", long_jump);
            put(":pole-vault:", pole_vault);
            put(":discus-throw:", discus_throw);
            put(":hammer-throw:", hammer_throw);
            put(":javelin-throw:", javelin_throw);
            put(":shotput-throw:", shotput_throw);
            put(":boxing:", boxing);
            put(":fencing:", fencing);
            put(":judo:", judo);
            put(":weightlifting:", weightlifting);
            put(":wrestling:", wrestling);
            put(":archery:", archery);
            put(":shooting:", shooting);
            put(":equestrian:", equestrian);
            put(":canoeing:", canoeing);
            put(":diving:", diving);

            // The five rating codes map to separate rating_ drawables rather than to the face
            // images above, so ":rating-sad:" gives rating_sad while ":(" gives sad.
            put(":rating-angry:", rating_angry);
            put(":rating-sad:", rating_sad);
            put(":rating-neutral:", rating_neutral);
            put(":rating-happy:", rating_happy);
            put(":rating-excited:", rating_excited);
        }
    };

    /**
     * Holds every key of KEYBOARD_SMILIES plus aliases, so it can match a code written in many
     * ways; many keys share one drawable, for example smile under ":)", ":-)", ":^)", ":]" and
     * ":smile:". Built the same way as KEYBOARD_SMILIES, as an anonymous HashMap subclass filled
     * during class initialisation.
     */
    public static final HashMap<String, Integer> SMILIES = new HashMap<String, Integer>() {
        {
            put(":)", smile);
            put(":-)", smile);
            put(":^)", smile);
            put(":]", smile);
            put(":(", sad);
            put(":-(", sad);
            put(":[", sad);
            put(":D", happy);
            put(":-D", happy);
            put(":))", happy);
            put(":-))", happy);
            put(":-@", angry);
            put(":@", angry);
            put("X-(", angry);
            // Case variants are listed separately because lookup is case sensitive: ":-P", ":p",
            // ":-p" and ":P" are four distinct keys that all return razz, while any other
            // spelling, even one with a trailing space, returns null.
            put(":-P", razz);
            put(":p", razz);
            put(":-p", razz);
            put(":P", razz);
            put("B-)", cool);
            put(";)", wink);
            put(";-)", wink);
            put(":-/", smirk);
            put(":/", smirk);
            put(":O", surprise);
            put(":-O", surprise);
            put(":o", surprise);
            put(":-s", worry);
            put(":-S", worry);
            put(":s", worry);
            put(":S", worry);
            put("|-)", sleepy);
            put("I-)", sleepy);
            put(":-#", shutup);
            put(":-X", shutup);
            put("O-)", angel);
            put("O:)", angel);
            put("O:-)", angel);
            // "(A)" and "(a)" both give angel; only the lower-case form exists in
            // KEYBOARD_SMILIES.
            put("(A)", angel);
            put("(a)", angel);
            put("(Y)", thumbsup);
            put("(y)", thumbsup);
            put(":x-", thumbsup);
            // Codes with digits and signs, like ":+1:" and ":-1:", are plain string keys as well;
            // nothing parses the numbers.
            put(":+1:", thumbsup);
            put("(n)", thumbsdown);
            put("(N)", thumbsdown);
            put(":-1:", thumbsdown);

            // From here the entries repeat the remaining KEYBOARD_SMILIES face codes, each with
            // the same drawable, and add word forms such as ":relaxed:" or ":tired:" next to the
            // punctuation codes for the same image.
            put(":joy:", joy);
            put(":xs", love);
            put(":neutral:", neutral);
            put(":yummy:", yummy);
            put(":yuck:", yuck);
            put("(6.6)", faint);
            put("+o(", sick);
            put(":injured:", injured);
            put("*-:)", idea);
            put("?D", doubt);
            put(":tensed:", tensed);
            put(":search:", search);
            put("D:", anxious);
            put(":awe:", awe);
            put(":bored:", bored);
            put(":curious:", curious);
            put(":evil:", evil);
            put(":grinning:", grinning);
            // With ":peace:" below, this joins the other angel keys, so five punctuation codes and
            // two word codes reach one drawable.
            put(":angel:", angel);
            put(":jealous:", jealous);
            put("-_-", relaxed);
            put(":relaxed:", relaxed);
            put("-.-", stressed);
            put(":stressed-out:", stressed);
            put(":-?", thinking);
            put(":thinking:", thinking);
            put("(=_=)", tired);
            put(":tired:", tired);
            put(":upset:", upset);
            put(":blush:", blush);
            put(":bye-bye:", byebye);
            put(":facepalm:", facepalm);
            put(":-{}", feelingcold);
            put(":feeling-cold:", feelingcold);
            put(":feeling-warm:", feelingwarm);
            put("(({..}))", headache);
            put(":headache:", headache);
            put(":namaste:", namaste);
            put(":raising-hand:", rasinghand);
            put(":super:", supersm);
            put(":fist:", thug);
            put(":thug:", thug);
            put(":v:", victory);
            put(":victory:", victory);
            put(":clap:", clap);
            put(":yoyo:", yoyo);
            put(":target:", target);
            put(":foosball:", foosball);

            // Word forms of the basic faces; these exist only in SMILIES, so
            // KEYBOARD_SMILIES.get(":smile:") returns null while SMILIES.get(":smile:") returns
            // the same id as ":)".
            put(":smile:", smile);
            put(":sad:", sad);
            put(":happy:", happy);
            put(":angry:", angry);
            put(":razz:", razz);
            put(":cool:", cool);
            put(":wink:", wink);
            put(":smirk:", smirk);
            put(":surprise:", surprise);
            put(":love:", love);
            put(":worry:", worry);
            put(":sleepy:", sleepy);
            put(":faint:", faint);
            put(":sick:", sick);
            put(":idea:", idea);
            put(":doubt:", doubt);
            put(":anxious:", anxious);
            // Together with ":-#" and ":-X" above, these two word codes give four keys for the
            // shutup drawable.
            put(":keep-quiet:", shutup);
            put(":shutup:", shutup);
            put(":peace:", angel);

            put(":thumbsup:", thumbsup);
            put(":thumbsdown:", thumbsdown);

            put(":biceps:", biceps);
            put(":flexed-biceps:", biceps);

            put(":flag:", flag);

            // "C(_)" is a punctuation alias for coffee that KEYBOARD_SMILIES lacks; there only
            // ":coffee-cup:" reaches that image.
            put("C(_)", coffee);
            put(":coffee-cup:", coffee);
            put(":food:", food);
            put(":chicken:", chicken);
            put(":gift-box:", giftbox);
            put(":champagne:", champagne);
            put(":party:", party);
            put(":poop:", poop);
            put(":peanuts:", peanuts);
            put(":birthday:", birthday);
            put(":fireworks:", fireworks);
            put(":christmas-tree:", chrishmas);
            put(":santa-hat:", santa);
            put(":new-year:", newyear);
            put(":singing:", singing);
            put(":break-boy:", breakboy);
            put(":break-girl:", breakgirl);
            put(":woman-dancing:", womandancing);
            put(":man-dancing:", mandancing);
            put(":yoga:", yoga);
            put(":karate:", karate);
            put(":medicine:", medicine);
            put(":first-aid-box:", firstaid);
            put(":fire-extinguisher:", fireextinguisher);
            put(":fire:", fire);

            put(":male-cycling:", male_cyclist);
            put(":female-cycling:", female_cyclist);
            put(":female-running:", female_runner);
            put(":male-running:", male_runner);
            put(":male-swimming:", male_swimmer);
            put(":female-swimming:", female_swimmer);
            put(":football:", football);
            put(":basketball:", basketball);
            put(":volleyball:", volleyball);
            put(":tennis:", tennis);
            put(":badminton:", badminton);
            put(":table-tennis:", table_tennis);
            put(":pingpong:", table_tennis);
            put(":criket:", cricket);
            put(":baseball:", baseball);
            put(":hockey:", hockey);
            put(":golf:", golf);
            put(":snooker:", snooker);
            put(":chess:", chess);
            put(":football-player:", football_player);
            put(":basketball-player:", basketball_player);
            put(":male-volleyball-player:", male_volleyball_player);
            put(":female-volleyball-player:", female_volleyball_player);
            put(":female-tennis-player:", female_tennis_player);
            put(":male-tennis-player:", male_tennis_player);
            put(":badminton-player:", badminton_player);
            put(":male-TT-player:", male_tt_player);
            put(":female-TT-player:", female_tt_player);
            put(":batsman:", batsman);
            put(":bowler:", bowler);
            put(":batter:", batter);
            put(":pitcher:", pitcher);
            put(":hockey-player:", hockey_player);
            put(":golfer:", golfer);
            put(":gymnast:", gymnast);
            put(":snooker-player:", snooker_player);
            put(":chess-player:", chess_player);
            put(":eid-mubarak:", eid_mubarak);
            put(":kaaba:", kaaba);
            put(":gold-medal:", gold_medal);
            put(":silver-medal:", silver_medal);
            put(":bronze-medal:", bronze);
            put(":refugee-olympic-team:", refugee);
            put(":running:", running);
            put(":hurdles:", hurdles);
            put(":high-jump:", high_jump);
            put(":long-jump:", long_jump);
            put(":pole-vault:", pole_vault);
            put(":discus-throw:", discus_throw);
            put(":hammer-throw:", hammer_throw);
            put(":javelin-throw:", javelin_throw);
            put(":shotput-throw:", shotput_throw);
            put(":boxing:", boxing);
            put(":fencing:", fencing);
            put(":judo:", judo);
            put(":weightlifting:", weightlifting);
            put(":wrestling:", wrestling);
            put(":archery:", archery);
            put(":shooting:", shooting);
            put(":equestrian:", equestrian);
            put(":canoeing:", canoeing);
            put(":diving:", diving);
            // The one sports entry with no counterpart in KEYBOARD_SMILIES, whose sports block
            // ends at ":diving:".
            put(":rhythmic-gymnastics:", rythmic_gymnastics);

            // Same five rating keys and drawables as in KEYBOARD_SMILIES.
            put(":rating-angry:", rating_angry);
            put(":rating-sad:", rating_sad);
            put(":rating-neutral:", rating_neutral);
            put(":rating-happy:", rating_happy);
            put(":rating-excited:", rating_excited);
        }
    };
}
