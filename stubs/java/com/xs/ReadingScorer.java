// Part of the speech-evaluation stand-in (see SingEngine): scores a recording against the
// reference text without speech recognition. The audio is cut into 20 ms frames; frames clearly
// above the noise floor count as speech. The speech span, long pauses left out, is shared out among
// the reference words (Chinese: characters) in proportion to their expected reading time (at least
// 3/4 of the expected total, so a reading far too short leaves the last words on silence), and each
// word scores by how much of its share is speech and how loud it is. Pace and long pauses give fluency. Silence scores 0. English words are split into
// phones by simple spelling rules for the per-phone details.
package com.xs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ReadingScorer {
    private static final int FRAME_MS = 20;
    private static final int LONG_PAUSE_FRAMES = 300 / FRAME_MS;
    private static final String[][] SPELLING = {
            {"tch", "ch"}, {"igh", "ay"}, {"qu", "k w"}, {"ch", "ch"}, {"sh", "sh"}, {"th", "th"},
            {"ph", "f"}, {"ng", "ng"}, {"ck", "k"}, {"wh", "w"}, {"ee", "iy"}, {"ea", "iy"},
            {"oo", "uw"}, {"ou", "aw"}, {"ow", "ow"}, {"ai", "ey"}, {"ay", "ey"}, {"oi", "oy"},
            {"oy", "oy"}, {"au", "ao"}, {"aw", "ao"}, {"ar", "aa"}, {"or", "ao"}, {"er", "er"},
            {"ir", "er"}, {"ur", "er"}, {"a", "ae"}, {"e", "eh"}, {"i", "ih"}, {"o", "oo"},
            {"u", "ah"}, {"b", "b"}, {"c", "k"}, {"d", "d"}, {"f", "f"}, {"g", "g"}, {"h", "hh"},
            {"j", "jh"}, {"k", "k"}, {"l", "l"}, {"m", "m"}, {"n", "n"}, {"p", "p"}, {"q", "k"},
            {"r", "r"}, {"s", "s"}, {"t", "t"}, {"v", "v"}, {"w", "w"}, {"x", "k s"}, {"y", "y"},
            {"z", "z"}};
    private static final List<String> VOWELS = Arrays.asList("ih", "ax", "oo", "uh", "ah", "eh",
            "ae", "iy", "er", "axr", "ao", "uw", "aa", "ey", "ay", "oy", "aw", "ow", "ir", "ar", "ur");

    private ReadingScorer() {
    }

    /** Input level 0-100 of a PCM buffer (-60 dBFS and below is 0). */
    static int volumeOf(byte[] pcm, int length) {
        double db = levelDb(pcm, 0, length / 2);
        return (int) Math.max(0, Math.min(100, Math.round((db + 60) * 100 / 60)));
    }

    private static double levelDb(byte[] pcm, int firstSample, int count) {
        double sum = 0;
        for (int i = firstSample; i < firstSample + count; i++) {
            int s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = count == 0 ? 0 : Math.sqrt(sum / count);
        return 20 * Math.log10(Math.max(rms, 1e-3) / 32768.0);
    }

    /** One word (English) or character (Chinese) of the reference text. */
    private static final class Unit {
        final String text;
        final int sentence;
        final double expectedSeconds;
        int start;
        int end;
        int score;

        Unit(String text, int sentence, double expectedSeconds) {
            this.text = text;
            this.sentence = sentence;
            this.expectedSeconds = expectedSeconds;
        }
    }

    private static final class Frames {
        final double[] db;
        final boolean[] voiced;
        final double threshold;

        Frames(byte[] pcm, int sampleRate) {
            int frameSamples = sampleRate * FRAME_MS / 1000;
            int count = pcm.length / 2 / frameSamples;
            db = new double[count];
            voiced = new boolean[count];
            for (int f = 0; f < count; f++) {
                db[f] = levelDb(pcm, f * frameSamples, frameSamples);
            }
            double[] sorted = db.clone();
            Arrays.sort(sorted);
            double floor = count == 0 ? -100 : Math.min(sorted[count / 10], -40);
            threshold = Math.max(floor + 10, -50);
            for (int f = 0; f < count; f++) {
                voiced[f] = db[f] > threshold;
            }
        }

        /**
         * 0-100: speech share and loudness of timeline positions [from, to). Positions past the
         * end of the timeline are silence.
         */
        int score(int[] timeline, int from, int to) {
            if (to <= from) return 0;
            int speech = 0;
            double loud = 0;
            for (int p = from; p < to && p < timeline.length; p++) {
                int f = timeline[p];
                if (voiced[f]) {
                    speech++;
                    loud += Math.min(1, (db[f] - threshold) / 25);
                }
            }
            if (speech == 0) return 0;
            double share = Math.min(1, speech / (0.6 * (to - from)));
            return (int) Math.round(100 * share * (0.7 + 0.3 * loud / speech));
        }
    }

    /** Milliseconds at timeline position p; positions past the timeline run on after the speech. */
    private static int millisAt(int[] timeline, int p, int frameCount) {
        int frame = p < timeline.length ? timeline[p]
                : Math.min(frameCount, (timeline.length == 0 ? 0 : timeline[timeline.length - 1] + 1) + p - timeline.length);
        return frame * FRAME_MS;
    }

    /**
     * Scores come only from how loud each 20 ms frame is and how long the reading runs against the
     * length of the reference text. Nothing here recognises the words, so any speech with a
     * fitting length and loudness gets the same scores. The real evaluation engine instead grades
     * the pronunciation of what was actually said.
     */
    static JSONObject evaluate(JSONObject cfg, String tokenId, String wavPath, byte[] pcm, int sampleRate) throws JSONException {
        JSONObject request = cfg.getJSONObject("request");
        String coreType = request.getString("coreType");
        String refText = request.optString("refText");
        boolean chinese = coreType.startsWith("cn.");
        List<Unit> units = chinese ? chineseUnits(refText) : englishUnits(refText);
        Frames frames = new Frames(pcm, sampleRate);

        // The speech span without its long pauses is the timeline the units are laid on, at
        // least 3/4 of the expected reading time long, so a reading far too short leaves the last
        // units on silence.
        int first = -1;
        int last = -1;
        for (int f = 0; f < frames.voiced.length; f++) {
            if (frames.voiced[f]) {
                if (first < 0) first = f;
                last = f;
            }
        }
        List<Integer> kept = new ArrayList<>();
        int pauses = 0;
        for (int f = first, gapStart = first; f >= 0 && f <= last; f++) {
            if (frames.voiced[f]) {
                if (f - gapStart < LONG_PAUSE_FRAMES) {
                    for (int g = gapStart; g < f; g++) kept.add(g);
                } else {
                    pauses++;
                }
                kept.add(f);
                gapStart = f + 1;
            }
        }
        int[] timeline = new int[kept.size()];
        for (int i = 0; i < timeline.length; i++) timeline[i] = kept.get(i);
        double expected = 0;
        for (Unit u : units) expected += u.expectedSeconds;
        double length = Math.max(timeline.length, 0.75 * expected * 1000 / FRAME_MS);
        double rate = expected == 0 ? 0 : timeline.length * FRAME_MS / 1000.0 / expected;

        double before = 0;
        int read = 0;
        double scoreSum = 0;
        for (Unit u : units) {
            u.start = (int) Math.round(length * before / expected);
            before += u.expectedSeconds;
            u.end = (int) Math.round(length * before / expected);
            u.score = frames.score(timeline, u.start, u.end);
            scoreSum += u.score;
            if (u.score >= 30) read++;
        }
        int n = units.size();
        int pron = n == 0 ? 0 : (int) Math.round(scoreSum / n);
        int integrity = n == 0 ? 0 : Math.round(100f * read / n);

        int sentences = n == 0 ? 0 : units.get(n - 1).sentence + 1;
        int pauseScore = Math.max(0, 100 - 15 * Math.max(0, pauses - Math.max(0, sentences - 1)));
        double off = rate <= 0 ? Double.MAX_VALUE : Math.abs(Math.log(rate));
        int speed = (int) Math.round(100 * Math.max(0, Math.min(1, 1 - Math.max(0, off - Math.log(1.3)) / Math.log(3))));
        int fluency = (int) Math.round((0.6 * speed + 0.4 * pauseScore) * integrity / 100.0);
        boolean word = coreType.equals("en.word.score");
        int overall = word ? pron : (int) Math.round(0.6 * pron + 0.2 * integrity + 0.2 * fluency);

        JSONObject result = new JSONObject();
        result.put("overall", overall);
        result.put("pron", pron);
        result.put("integrity", integrity);
        result.put("wavetime", (long) pcm.length / 2 * 1000 / sampleRate);
        if (coreType.equals("en.sent.score")) {
            JSONObject fluencyDetail = new JSONObject();
            fluencyDetail.put("overall", fluency);
            fluencyDetail.put("speed", speed);
            fluencyDetail.put("pause", pauseScore);
            result.put("fluency", fluencyDetail);
        } else {
            result.put("fluency", fluency);
        }
        JSONArray details = new JSONArray();
        if (word || coreType.equals("en.sent.score")) {
            for (Unit u : units) {
                JSONObject d = unitJson(u, "char", timeline, frames);
                if (word) addPhones(d, u, frames, timeline);
                details.put(d);
            }
        } else {
            JSONArray sentence = null;
            int sentenceIndex = -1;
            for (Unit u : units) {
                if (u.sentence != sentenceIndex) {
                    sentenceIndex = u.sentence;
                    sentence = new JSONArray();
                    details.put(new JSONObject().put("snt_details", sentence));
                }
                sentence.put(unitJson(u, chinese ? "chn_char" : "char", timeline, frames));
            }
        }
        result.put("details", details);

        JSONObject json = new JSONObject();
        json.put("tokenId", tokenId);
        json.put("refText", refText);
        json.put("params", cfg);
        if (request.optInt("attachAudioUrl") == 1) {
            json.put("audioUrl", wavPath);
        }
        json.put("result", result);
        json.put("eof", 1);
        return json;
    }

    private static JSONObject unitJson(Unit u, String textKey, int[] timeline, Frames frames) throws JSONException {
        JSONObject d = new JSONObject();
        d.put(textKey, u.text);
        d.put("score", u.score);
        d.put("start", millisAt(timeline, u.start, frames.db.length));
        d.put("end", millisAt(timeline, u.end, frames.db.length));
        return d;
    }

    /** Phones share the word's frames equally; the first vowel carries the stress. */
    private static void addPhones(JSONObject d, Unit u, Frames frames, int[] timeline) throws JSONException {
        List<String> phones = phonesOf(u.text);
        JSONArray phoneArray = new JSONArray();
        JSONArray stressArray = new JSONArray();
        boolean stressed = false;
        int length = u.end - u.start;
        for (int i = 0; i < phones.size(); i++) {
            int from = u.start + length * i / phones.size();
            int to = u.start + length * (i + 1) / phones.size();
            int score = frames.score(timeline, from, to);
            JSONObject phone = new JSONObject();
            phone.put("char", phones.get(i));
            phone.put("score", score);
            phone.put("start", millisAt(timeline, from, frames.db.length));
            phone.put("end", millisAt(timeline, to, frames.db.length));
            phoneArray.put(phone);
            if (VOWELS.contains(phones.get(i))) {
                JSONObject stress = new JSONObject();
                stress.put("char", phones.get(i));
                stress.put("ref", stressed ? 0 : 1);
                stress.put("score", score);
                stressArray.put(stress);
                stressed = true;
            }
        }
        d.put("phone", phoneArray);
        d.put("stress", stressArray);
    }

    static List<String> phonesOf(String word) {
        String w = word.toLowerCase().replaceAll("[^a-z]", "");
        List<String> phones = new ArrayList<>();
        if (w.length() > 2 && w.endsWith("e") && !isVowelLetter(w.charAt(w.length() - 2))) {
            w = w.substring(0, w.length() - 1);
        }
        int i = 0;
        while (i < w.length()) {
            if (i == w.length() - 1 && w.charAt(i) == 'y' && i > 0 && !isVowelLetter(w.charAt(i - 1))) {
                phones.add("iy");
                break;
            }
            for (String[] rule : SPELLING) {
                if (w.startsWith(rule[0], i)) {
                    for (String p : rule[1].split(" ")) {
                        boolean doubled = i > 0 && w.charAt(i - 1) == w.charAt(i) && !isVowelLetter(w.charAt(i))
                                && !phones.isEmpty() && phones.get(phones.size() - 1).equals(p);
                        if (!doubled) phones.add(p);
                    }
                    i += rule[0].length();
                    break;
                }
            }
        }
        if (phones.isEmpty()) phones.add("ax");
        return phones;
    }

    private static boolean isVowelLetter(char c) {
        return "aeiou".indexOf(c) >= 0;
    }

    private static List<Unit> englishUnits(String text) {
        List<Unit> units = new ArrayList<>();
        int sentence = 0;
        for (String token : text.trim().split("\\s+")) {
            String w = token.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (!w.isEmpty()) {
                units.add(new Unit(w, sentence, 0.12 + 0.055 * w.length()));
            }
            if (!units.isEmpty() && token.matches(".*[.!?;]['\"”’)]*$")) {
                sentence = units.get(units.size() - 1).sentence + 1;
            }
        }
        return units;
    }

    private static List<Unit> chineseUnits(String text) {
        List<Unit> units = new ArrayList<>();
        int sentence = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isLetterOrDigit(cp)) {
                units.add(new Unit(new String(Character.toChars(cp)), sentence, 0.28));
            } else if ("。！？；!?;\n".indexOf(cp) >= 0 && !units.isEmpty()
                    && units.get(units.size() - 1).sentence == sentence) {
                sentence++;
            }
        }
        return units;
    }
}
