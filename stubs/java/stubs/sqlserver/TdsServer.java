/*
 * A stand-in for Microsoft SQL Server, used by the tests and by the demo start.
 *
 * It listens for TCP connections (127.0.0.1:1433 by default) and speaks the subset of
 * TDS 7.1 that the jTDS 1.3.1 driver uses: PRELOGIN, LOGIN7, SQL batches and RPCs
 * (sp_executesql, and named procedure calls made by CallableStatement). The SQL is
 * executed by H2 (an in-memory database per DatabaseName, in MSSQLServer mode).
 *
 * Databases are seeded from stubs/sql/<DatabaseName>/*.sql (file-name order, statements
 * separated by ';'). "exec NAME a, b" runs stubs/sql/<DatabaseName>/proc/<NAME>.sql with
 * the arguments bound to H2's indexed parameters ?1, ?2, ... The stubs directory is the
 * system property stubs.dir (default "stubs", relative to the working directory).
 */
package stubs.sqlserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public final class TdsServer {

    private static final boolean TRACE = Boolean.getBoolean("stubs.sqlserver.trace");
    private static final int USER_ERROR = 50000;
    private static final Charset CP1252 = Charset.forName("windows-1252");

    private static TdsServer running;

    /** Guards the two sets below: databases ever used, and databases seeded since the last reset(). */
    private static final Object DB_LOCK = new Object();
    private static final Set<String> KNOWN = new HashSet<>();
    private static final Set<String> READY = new HashSet<>();

    /** Client connections open now: a session ends when its client closes the connection. */
    private static final AtomicInteger OPEN = new AtomicInteger();

    private final ServerSocket serverSocket;
    private final Thread acceptThread;

    private TdsServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        this.acceptThread = new Thread(this::acceptLoop, "sqlserver-stub-accept");
        this.acceptThread.setDaemon(true);
    }

    // ================================================================ public API

    /**
     * Starts the server on port at the address in the system property stubs.sqlserver.host
     * (default 127.0.0.1) in a daemon thread, or returns the one already running.
     */
    public static synchronized TdsServer start(int port) {
        if (running == null) {
            try {
                ServerSocket socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(InetAddress.getByName(System.getProperty("stubs.sqlserver.host", "127.0.0.1")), port));
                running = new TdsServer(socket);
                running.acceptThread.start();
            } catch (IOException e) {
                throw new UncheckedIOException("SQL Server stand-in cannot listen on port " + port, e);
            }
        }
        return running;
    }

    /** How many client connections are open now. */
    public static int openConnections() {
        return OPEN.get();
    }

    /** The port the server listens on. */
    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Starts the server on port 1433 (or args[0]) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        TdsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 1433);
        System.out.println("SQL Server stand-in (TDS for jTDS, SQL run by H2) listening on 127.0.0.1:"
                + server.port() + ", stubs dir " + stubsDir().toAbsolutePath());
        server.acceptThread.join();
    }

    /** A direct H2 connection to the database (seeded from its sql files on first use). */
    public static Connection h2(String database) {
        try {
            ensureInitialized(database);
            return DriverManager.getConnection(h2Url(database));
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Drops the contents of every database; each is seeded again from its sql files on next use. */
    public static void reset() {
        synchronized (DB_LOCK) {
            for (String database : KNOWN) {
                try (Connection c = DriverManager.getConnection(h2Url(database));
                     Statement s = c.createStatement()) {
                    s.execute("DROP ALL OBJECTS");
                } catch (SQLException e) {
                    throw new IllegalStateException("Cannot reset database " + database + ": " + e.getMessage(), e);
                }
            }
            READY.clear();
        }
    }

    // ================================================================ databases and files

    static Path stubsDir() {
        return Paths.get(System.getProperty("stubs.dir", "stubs"));
    }

    private static String h2Url(String database) {
        return "jdbc:h2:mem:" + database.replaceAll("\\W", "_")
                + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    }

    /** Runs stubs/sql/<database>/*.sql in file-name order unless done since the last reset(). */
    private static void ensureInitialized(String database) throws SQLException {
        synchronized (DB_LOCK) {
            if (READY.contains(database)) {
                return;
            }
            KNOWN.add(database);
            Path dir = findIgnoreCase(stubsDir().resolve("sql"), database);
            List<Path> files = new ArrayList<>();
            if (dir != null && Files.isDirectory(dir)) {
                try (Stream<Path> list = Files.list(dir)) {
                    list.filter(p -> p.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".sql"))
                            .filter(Files::isRegularFile)
                            .sorted((a, b) -> a.getFileName().toString().compareTo(b.getFileName().toString()))
                            .forEach(files::add);
                } catch (IOException e) {
                    throw new SQLException("Cannot list " + dir + ": " + e.getMessage(), e);
                }
            }
            try (Connection c = DriverManager.getConnection(h2Url(database)); Statement s = c.createStatement()) {
                for (Path file : files) {
                    for (String sql : SqlScript.split(readFile(file), false)) {
                        try {
                            s.execute(sql);
                        } catch (SQLException e) {
                            throw new SQLException("Seeding database " + database + " from " + file + " failed: "
                                    + e.getMessage(), e.getSQLState(), e);
                        }
                    }
                }
            }
            READY.add(database);
        }
    }

    /** The file or directory dir/name, matching the name case-insensitively; null if there is none. */
    private static Path findIgnoreCase(Path dir, String name) {
        if (dir == null || !Files.isDirectory(dir) || name.contains("/") || name.contains("\\")) {
            return null;
        }
        Path exact = dir.resolve(name);
        if (Files.exists(exact)) {
            return exact;
        }
        try (Stream<Path> list = Files.list(dir)) {
            return list.filter(p -> p.getFileName().toString().equalsIgnoreCase(name)).findFirst().orElse(null);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readFile(Path file) throws SQLException {
        try {
            return Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SQLException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    // ================================================================ network

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Thread t = new Thread(new Session(socket), "sqlserver-stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("SQL Server stand-in: accept failed: " + e);
                }
            }
        }
    }

    /** Names of the RPCs jTDS calls by number (TDS 8 "ProcID"). */
    private static final String[] SP_BY_ID = {null, "sp_cursor", "sp_cursoropen", "sp_cursorprepare",
        "sp_cursorexecute", "sp_cursorprepexec", "sp_cursorunprepare", "sp_cursorfetch", "sp_cursoroption",
        "sp_cursorclose", "sp_executesql", "sp_prepare", "sp_execute", "sp_prepexec", "sp_prepexecrpc",
        "sp_unprepare"};

    /** One client connection: reads request messages and answers each in turn. */
    private static final class Session implements Runnable {
        private final Socket socket;
        private InputStream in;
        private OutputStream out;
        private int messageType;
        private String database;
        private Connection h2;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            OPEN.incrementAndGet();
            try (Socket s = socket) {
                in = new BufferedInputStream(s.getInputStream());
                out = new BufferedOutputStream(s.getOutputStream());
                byte[] message;
                while ((message = readMessage()) != null) {
                    switch (messageType) {
                        case 0x12: preLogin(); break;
                        case 0x10: login(message); break;
                        case 0x01: sqlBatch(message); break;
                        case 0x03: rpc(message); break;
                        case 0x06: attention(); break;
                        default:
                            TdsWriter w = new TdsWriter();
                            w.error(USER_ERROR, "Unsupported TDS message type 0x" + Integer.toHexString(messageType));
                            w.done(TdsWriter.DONE, TdsWriter.DONE_ERROR, 0, 0);
                            w.send(out);
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (!(e instanceof java.net.SocketException) && !(e instanceof java.io.EOFException)) {
                    System.err.println("SQL Server stand-in: connection ended: " + e);
                }
            } finally {
                OPEN.decrementAndGet();
                if (h2 != null) {
                    try {
                        h2.close();
                    } catch (SQLException ignored) {
                        // closing anyway
                    }
                }
            }
        }

        /** Reads one message (all its packets); null at end of stream. */
        private byte[] readMessage() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                byte[] header = in.readNBytes(8);
                if (header.length < 8) {
                    return null;
                }
                messageType = header[0] & 0xFF;
                int length = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                byte[] body = in.readNBytes(length - 8);
                if (body.length < length - 8) {
                    return null;
                }
                message.writeBytes(body);
                if ((header[1] & 0x01) != 0) {
                    return message.toByteArray();
                }
            }
        }

        /** PRELOGIN reply: version, and encryption "not supported". jTDS reads the data in record order. */
        private void preLogin() throws IOException {
            byte[] reply = {
                0x00, 0x00, 11, 0x00, 6, // VERSION at 11, 6 bytes
                0x01, 0x00, 17, 0x00, 1, // ENCRYPTION at 17, 1 byte
                (byte) 0xFF,
                0x08, 0x00, 0x07, (byte) 0xF7, 0x00, 0x00,
                0x02, // ENCRYPT_NOT_SUP
            };
            TdsWriter.sendMessage(out, 0x04, reply);
        }

        /** LOGIN7: any user/password; opens the database named in the packet. */
        private void login(byte[] message) throws IOException {
            ByteBuffer b = ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN);
            int offset = b.getShort(68) & 0xFFFF;
            int length = b.getShort(70) & 0xFFFF;
            String name = new String(message, offset, 2 * length, StandardCharsets.UTF_16LE);
            TdsWriter w = new TdsWriter();
            try {
                // Any name is accepted and gets an empty H2 database if none exists yet, whereas
                // SQL Server refuses a login to a database it doesn't have with error 4060. An
                // empty name always means master, not the login's default database.
                database = name.isEmpty() ? "master" : name;
                ensureInitialized(database);
                h2 = DriverManager.getConnection(h2Url(database));
                w.envChange(1, database, "master");
                w.collationEnvChange();
                w.loginAck();
                w.envChange(4, String.valueOf(TdsWriter.PACKET_SIZE), String.valueOf(TdsWriter.PACKET_SIZE));
                w.done(TdsWriter.DONE, 0, 0, 0);
            } catch (SQLException e) {
                w.error(4060, "Cannot open database \"" + name + "\" requested by the login. " + e.getMessage());
                w.done(TdsWriter.DONE, TdsWriter.DONE_ERROR, 0, 0);
            }
            w.send(out);
        }

        /**
         * Answers a cancel with DONE_ATTN and does nothing else. SQL Server would stop the running
         * request, but here each request is answered in full before the next message is read, so
         * nothing is running when the cancel arrives.
         */
        private void attention() throws IOException {
            TdsWriter w = new TdsWriter();
            w.done(TdsWriter.DONE, TdsWriter.DONE_ATTN, 0, 0);
            w.send(out);
        }

        /** SQL batch: UCS-2 text, no parameters. */
        private void sqlBatch(byte[] message) throws IOException {
            String text = new String(message, StandardCharsets.UTF_16LE);
            TdsWriter w = new TdsWriter();
            try {
                ensureInitialized(database);
                runText(text, List.of(), w, TdsWriter.DONE);
            } catch (SQLException e) {
                // Every failure in a batch is reported as error 50000 with H2's message text, not
                // the error number SQL Server would give for the same fault.
                w.error(USER_ERROR, e.getMessage());
                w.done(TdsWriter.DONE, TdsWriter.DONE_MORE | TdsWriter.DONE_ERROR, 0, 0);
            }
            w.finishBatch();
            w.send(out);
        }

        /** One or more RPCs (jTDS separates batched RPCs by a 0x80 byte); each ends with DONEPROC. */
        private void rpc(byte[] message) throws IOException {
            ByteBuffer b = ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN);
            TdsWriter w = new TdsWriter();
            while (b.hasRemaining()) {
                int status = 0;
                try {
                    int nameLength = b.getShort() & 0xFFFF;
                    int id = nameLength == 0xFFFF ? b.getShort() & 0xFFFF : 0;
                    String proc = nameLength == 0xFFFF
                            ? (id < SP_BY_ID.length ? SP_BY_ID[id] : "procedure #" + id) : ucs2(b, nameLength);
                    b.getShort(); // option flags
                    List<Object> params = new ArrayList<>();
                    while (b.hasRemaining() && b.get(b.position()) != (byte) 0x80 && b.get(b.position()) != (byte) 0xFF) {
                        params.add(readParam(b));
                    }
                    if (b.hasRemaining()) {
                        b.get(); // batch separator
                    }
                    status = b.hasRemaining() ? TdsWriter.DONE_MORE : 0;
                    ensureInitialized(database);
                    runRpc(proc, params, w);
                    // The return status is always 0, and no RETURNVALUE tokens are written, so
                    // output parameters get no values back. SQL Server sends the procedure's
                    // RETURN value and the values of its output parameters.
                    w.returnStatus(0);
                    w.done(TdsWriter.DONEPROC, status, 0, 0);
                } catch (SQLException | RuntimeException e) {
                    if (e instanceof RuntimeException) { // could not parse the request: answer and stop
                        b.position(b.limit());
                        status = 0;
                    }
                    w.error(USER_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
                    w.done(TdsWriter.DONEPROC, status | TdsWriter.DONE_ERROR, 0, 0);
                }
            }
            w.send(out);
        }

        private void runRpc(String proc, List<Object> params, TdsWriter w) throws SQLException {
            String name = SqlScript.parseExec("exec " + proc).name();
            if (TRACE) {
                System.err.println("[sqlserver-stub " + database + "] rpc " + proc + " with " + params.size() + " parameters");
            }
            switch (name.toLowerCase(Locale.ROOT)) {
                case "sp_executesql":
                    List<Object> bound = params.size() > 2 ? params.subList(2, params.size()) : List.of();
                    runText((String) params.get(0), bound, w, TdsWriter.DONEINPROC);
                    break;
                case "sp_unprepare":
                    break;
                case "sp_prepare":
                    // Refused on purpose: jTDS then falls back to sp_executesql for the statement.
                    throw new SQLException("sp_prepare is not supported by the SQL Server stand-in");
                default:
                    if (name.toLowerCase(Locale.ROOT).startsWith("sp_")) {
                        // All other sp_ system procedures are refused, although SQL Server
                        // provides them.
                        throw new SQLException(name + " is not supported by the SQL Server stand-in");
                    }
                    runProcedure(name, params, w, TdsWriter.DONEINPROC);
            }
        }

        // ------------------------------------------------------------ executing statements

        /** Runs each statement of a batch or sp_executesql text; bound holds the @P0.. values. */
        private void runText(String text, List<Object> bound, TdsWriter w, int doneToken) throws SQLException {
            for (String statement : SqlScript.split(text, true)) {
                SqlScript.Exec exec = SqlScript.parseExec(statement);
                if (exec != null) {
                    List<Object> args = new ArrayList<>();
                    for (String arg : exec.args()) {
                        args.add(SqlScript.argumentValue(arg, bound));
                    }
                    runProcedure(exec.name(), args, w, doneToken);
                } else if (!sessionCommand(statement)) {
                    List<Object> binds = new ArrayList<>();
                    String sql = SqlScript.bindMarkers(statement, bound, binds);
                    // The value 38 is SQL Server's default maximum precision. It replaces every
                    // occurrence of @@MAX_PRECISION in the text, including any inside string
                    // literals.
                    sql = sql.replaceAll("(?i)@@MAX_PRECISION", "38");
                    runH2(sql, binds, w, doneToken, true);
                }
            }
        }

        /**
         * Handles T-SQL session statements: SET options (only IMPLICIT_TRANSACTIONS matters,
         * the rest is ignored) and jTDS's "IF @@TRANCOUNT > 0 COMMIT/ROLLBACK TRAN".
         */
        private boolean sessionCommand(String statement) throws SQLException {
            String s = statement.toUpperCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
            if (s.startsWith("SET ") && !s.startsWith("SET @")) {
                if (s.startsWith("SET IMPLICIT_TRANSACTIONS ")) {
                    h2.setAutoCommit(s.endsWith(" OFF"));
                }
                return true;
            }
            // @@TRANCOUNT is never evaluated. The statement commits or rolls back the H2
            // connection whenever implicit transactions are on, and does nothing in autocommit
            // mode. Any other wording of the test is not recognised here and goes to H2 unchanged.
            if (s.matches("IF @@TRANCOUNT ?> ?0 (COMMIT|ROLLBACK)( TRAN| TRANSACTION)?")) {
                if (!h2.getAutoCommit()) {
                    if (s.contains("COMMIT")) {
                        h2.commit();
                    } else {
                        h2.rollback();
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * Runs stubs/sql/<db>/proc/<name>.sql: each ';'-separated statement with the call's
         * arguments as ?1, ?2, ... Result sets are returned; update counts are not (SET NOCOUNT ON).
         */
        private void runProcedure(String name, List<Object> args, TdsWriter w, int doneToken) throws SQLException {
            Path dbDir = findIgnoreCase(stubsDir().resolve("sql"), database);
            Path file = findIgnoreCase(findIgnoreCase(dbDir, "proc"), name + ".sql");
            if (file == null) {
                // SQL Server reports this message with error number 2812, but here it goes out as
                // 50000 like every other SQLException.
                throw new SQLException("Could not find stored procedure '" + name + "'.");
            }
            for (String statement : SqlScript.split(readFile(file), false)) {
                String s = statement.toUpperCase(Locale.ROOT);
                if (SqlScript.firstWord(s).equals("SET") && !s.matches("(?s)SET\\s+@.*")) {
                    continue; // SET NOCOUNT ON and the like
                }
                runH2(statement, args, w, doneToken, false);
            }
        }

        private void runH2(String sql, List<Object> binds, TdsWriter w, int doneToken, boolean sendCount)
                throws SQLException {
            if (TRACE) {
                System.err.println("[sqlserver-stub " + database + "] " + sql + " " + describe(binds));
            }
            try (PreparedStatement ps = h2.prepareStatement(sql)) {
                int count = ps.getParameterMetaData().getParameterCount();
                for (int i = 1; i <= count; i++) {
                    // A marker with no bound value is set to null and the statement still runs.
                    // SQL Server's sp_executesql instead fails when a declared parameter without a
                    // default is not supplied.
                    ps.setObject(i, i <= binds.size() ? binds.get(i - 1) : null);
                }
                if (ps.execute()) {
                    try (ResultSet rs = ps.getResultSet()) {
                        long rows = w.resultSet(rs);
                        w.done(doneToken, TdsWriter.DONE_MORE | TdsWriter.DONE_COUNT, TdsWriter.CMD_SELECT, rows);
                    }
                } else if (sendCount) {
                    w.done(doneToken, TdsWriter.DONE_MORE | TdsWriter.DONE_COUNT, 0, ps.getUpdateCount());
                }
            }
        }

        private static String describe(List<Object> values) {
            List<String> out = new ArrayList<>();
            for (Object v : values) {
                out.add(v instanceof byte[] ? "byte[" + ((byte[]) v).length + "]" : String.valueOf(v));
            }
            return out.toString();
        }

        // ------------------------------------------------------------ RPC parameters

        private static String ucs2(ByteBuffer b, int chars) {
            byte[] bytes = new byte[2 * chars];
            b.get(bytes);
            return new String(bytes, StandardCharsets.UTF_16LE);
        }

        private static byte[] bytes(ByteBuffer b, int length) {
            byte[] bytes = new byte[length];
            b.get(bytes);
            return bytes;
        }

        /** Reads one RPC parameter (name, status, TYPE_INFO, value) as a Java value for H2. */
        private static Object readParam(ByteBuffer b) {
            ucs2(b, b.get() & 0xFF); // name; jTDS passes parameters by position
            b.get(); // status (output flag)
            int type = b.get() & 0xFF;
            int len;
            switch (type) {
                case 0x26: // INTN
                    b.get();
                    len = b.get() & 0xFF;
                    return len == 0 ? null : len == 1 ? (Object) (b.get() & 0xFF) : len == 2 ? (Object) (int) b.getShort()
                            : len == 4 ? (Object) b.getInt() : (Object) b.getLong();
                case 0x68: // BITN
                    b.get();
                    return (b.get() & 0xFF) == 0 ? null : (Object) (b.get() != 0);
                case 0x6D: // FLTN
                    b.get();
                    len = b.get() & 0xFF;
                    return len == 0 ? null : len == 4 ? (Object) (double) b.getFloat() : (Object) b.getDouble();
                case 0x6A: case 0x6C: { // DECIMALN, NUMERICN
                    b.get();
                    b.get(); // precision
                    int scale = b.get() & 0xFF;
                    len = b.get() & 0xFF;
                    if (len == 0) {
                        return null;
                    }
                    boolean positive = b.get() != 0;
                    byte[] little = bytes(b, len - 1);
                    byte[] big = new byte[little.length];
                    for (int i = 0; i < little.length; i++) {
                        big[i] = little[little.length - 1 - i];
                    }
                    BigDecimal d = new BigDecimal(new BigInteger(1, big), scale);
                    return positive ? d : d.negate();
                }
                case 0x6F: { // DATETIMN
                    b.get();
                    len = b.get() & 0xFF;
                    if (len == 0) {
                        return null;
                    }
                    if (len == 4) {
                        int days = b.getShort() & 0xFFFF;
                        int minutes = b.getShort() & 0xFFFF;
                        return LocalDate.of(1900, 1, 1).plusDays(days).atStartOfDay().plusMinutes(minutes);
                    }
                    int days = b.getInt();
                    long millis = Math.round(b.getInt() * 10 / 3.0);
                    return LocalDateTime.of(1900, 1, 1, 0, 0).plusDays(days).plusNanos(millis * 1_000_000);
                }
                case 0xE7: case 0xEF: // NVARCHAR, NCHAR
                    b.getShort();
                    b.position(b.position() + 5); // collation
                    len = b.getShort() & 0xFFFF;
                    return len == 0xFFFF ? null : new String(bytes(b, len), StandardCharsets.UTF_16LE);
                case 0xA7: case 0xAF: // VARCHAR, CHAR (sendStringParametersAsUnicode=false)
                    b.getShort();
                    b.position(b.position() + 5);
                    len = b.getShort() & 0xFFFF;
                    return len == 0xFFFF ? null : new String(bytes(b, len), CP1252);
                case 0xA5: case 0xAD: // VARBINARY, BINARY
                    b.getShort();
                    len = b.getShort() & 0xFFFF;
                    return len == 0xFFFF ? null : bytes(b, len);
                case 0x63: // NTEXT
                    b.getInt();
                    b.position(b.position() + 5);
                    return new String(bytes(b, b.getInt()), StandardCharsets.UTF_16LE);
                case 0x23: // TEXT
                    b.getInt();
                    b.position(b.position() + 5);
                    return new String(bytes(b, b.getInt()), CP1252);
                case 0x22: // IMAGE (setBytes over 8000 bytes)
                    b.getInt();
                    return bytes(b, b.getInt());
                case 0x27: // old VARCHAR: what jTDS sends for setNull(i, Types.NULL/OTHER)
                    b.get();
                    len = b.get() & 0xFF;
                    return len == 0 ? null : new String(bytes(b, len), CP1252);
                case 0x25: // old VARBINARY
                    b.get();
                    len = b.get() & 0xFF;
                    return len == 0 ? null : bytes(b, len);
                default:
                    throw new IllegalArgumentException("Unsupported RPC parameter type 0x" + Integer.toHexString(type));
            }
        }
    }
}
