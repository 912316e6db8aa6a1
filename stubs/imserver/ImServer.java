// Stand-in for the IM server, which can't be had: answers the line protocol from the logged-in users
// and a data file of "user|service ID NAME PROFILE" lines. Run: java imserver.ImServer PORT FILE
package imserver;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public final class ImServer {
    private static final List<String[]> entries = new ArrayList<>();
    private static final Map<String, StringBuilder> rosters = new HashMap<>();
    private static final Map<String, PrintWriter> online = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            entries.add(line.split(" ", 4));
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    private static void serve(Socket socket) {
        String user = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"))) {
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = (line + "  ").split(" ", 3);
                String text = line.substring(Math.min(line.length(), words[0].length() + 1));
                synchronized (entries) {
                    if (words[0].equals("login")) {
                        online.put(user = words[1], out);
                    }
                    boolean joined = words[0].equals("login") && rosters.putIfAbsent(user, new StringBuilder()) == null;
                    for (String[] entry : entries) {
                        if (joined && entry[0].equals("user") && !entry[1].equals(user)) {
                            rosters.get(user).append("contact " + entry[1] + " " + entry[2] + "\n");
                        }
                        if (words[0].equals("info") && entry[1].equals(words[1])) {
                            out.println("info " + entry[1] + " " + entry[3]);
                        }
                        if (words[0].equals("services") && entry[0].equals("service") || words[0].equals("search")
                                && entry[0].equals("user") && (entry[1].contains(text) || entry[2].contains(text))) {
                            out.println("item " + entry[1] + " " + entry[2]);
                        }
                    }
                    if (words[0].equals("roster")) {
                        out.println(rosters.get(user) + "roster");
                    } else if (words[0].equals("add")) {
                        rosters.get(user).append("contact " + text + "\n");
                    } else if (words[0].equals("group")) {
                        for (PrintWriter to : online.values()) {
                            to.println("group " + user + " " + text);
                        }
                    } else if (words[0].equals("msg") && online.containsKey(words[1])) {
                        online.get(words[1]).println("msg " + user + " " + words[2].trim());
                    }
                }
            }
        } catch (IOException e) {
        }
    }
}
