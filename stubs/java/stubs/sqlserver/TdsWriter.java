/*
 * Part of the stand-in for Microsoft SQL Server used by tests and the demo start
 * (speaks the TDS subset that jTDS 1.3.1 uses; the SQL is executed by H2).
 *
 * TdsWriter: builds one TDS 7.1 response (the token stream jTDS reads: LOGINACK,
 * ENVCHANGE, COLMETADATA, ROW, ERROR, RETURNSTATUS, DONE/DONEPROC/DONEINPROC) and
 * sends it to the client cut into packets. All numbers are little-endian except the
 * packet header.
 */
package stubs.sqlserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class TdsWriter {

    /**
     * This size is fixed whatever packet size the client asks for in LOGIN7, and it is announced
     * to the client in the login ENVCHANGE. SQL Server uses the size the client requests, within
     * its own limits.
     */
    static final int PACKET_SIZE = 4096;

    static final int DONE = 0xFD;
    static final int DONEPROC = 0xFE;
    static final int DONEINPROC = 0xFF;
    static final int DONE_MORE = 0x01;
    static final int DONE_ERROR = 0x02;
    static final int DONE_COUNT = 0x10;
    static final int DONE_ATTN = 0x20;
    static final int CMD_SELECT = 0xC1;

    /** SQL_Latin1_General_CP1_CI_AS, the usual server default. */
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    private static final LocalDate DAY_ZERO = LocalDate.of(1900, 1, 1);

    // TDS data types used in result sets
    private static final int INTN = 0x26;
    private static final int BITN = 0x68;
    private static final int FLTN = 0x6D;
    private static final int DECIMALN = 0x6A;
    private static final int DATETIMN = 0x6F;
    private static final int NVARCHAR = 0xE7;
    private static final int NTEXT = 0x63;
    private static final int BIGVARBINARY = 0xA5;
    private static final int IMAGE = 0x22;

    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private int lastDoneAt = -1;

    // ---------------------------------------------------------------- primitives

    private void u8(int v) {
        buf.write(v);
    }

    private void u16(int v) {
        buf.write(v);
        buf.write(v >> 8);
    }

    private void i32(int v) {
        u16(v);
        u16(v >> 16);
    }

    private void i64(long v) {
        i32((int) v);
        i32((int) (v >> 32));
    }

    private void ucs2(String s) {
        buf.writeBytes(s.getBytes(StandardCharsets.UTF_16LE));
    }

    /** B_VARCHAR: length in characters as one byte, then UCS-2. */
    private void bVarchar(String s) {
        u8(s.length());
        ucs2(s);
    }

    /** US_VARCHAR: length in characters as two bytes, then UCS-2. */
    private void usVarchar(String s) {
        u16(s.length());
        ucs2(s);
    }

    // ---------------------------------------------------------------- login tokens

    void envChange(int type, String newValue, String oldValue) {
        u8(0xE3);
        u16(1 + 1 + 2 * newValue.length() + 1 + 2 * oldValue.length());
        u8(type);
        bVarchar(newValue);
        bVarchar(oldValue);
    }

    void collationEnvChange() {
        u8(0xE3);
        u16(1 + 1 + COLLATION.length + 1);
        u8(7);
        u8(COLLATION.length);
        buf.writeBytes(COLLATION);
        u8(0);
    }

    void loginAck() {
        String product = "Microsoft SQL Server";
        u8(0xAD);
        u16(1 + 4 + 1 + 2 * product.length() + 4);
        u8(1); // SQL_TSQL
        buf.writeBytes(new byte[] {0x71, 0x00, 0x00, 0x01}); // TDS 7.1 (jTDS "8.0"), read big-endian
        bVarchar(product);
        buf.writeBytes(new byte[] {8, 0, 0x07, (byte) 0xF7}); // version 8.0.2039 (SQL Server 2000)
    }

    // ---------------------------------------------------------------- general tokens

    void error(int number, String message) {
        String server = "stubs-sqlserver";
        if (message == null) {
            message = "error";
        }
        if (message.length() > 4000) {
            message = message.substring(0, 4000);
        }
        u8(0xAA);
        u16(4 + 1 + 1 + 2 + 2 * message.length() + 1 + 2 * server.length() + 1 + 2);
        i32(number);
        u8(1); // state
        u8(16); // severity: an ordinary user error
        usVarchar(message);
        bVarchar(server);
        bVarchar(""); // procedure name
        u16(1); // line
    }

    void returnStatus(int status) {
        u8(0x79);
        i32(status);
    }

    void done(int token, int status, int command, long count) {
        lastDoneAt = buf.size();
        u8(token);
        u16(status);
        u16(command);
        i32((int) count);
    }

    /** Clears DONE_MORE on the last DONE written, or adds a final DONE if the stream doesn't end with one. */
    void finishBatch() {
        byte[] bytes = buf.toByteArray();
        if (lastDoneAt >= 0 && lastDoneAt + 9 == bytes.length) {
            bytes[lastDoneAt + 1] &= ~DONE_MORE;
            buf.reset();
            buf.writeBytes(bytes);
        } else {
            done(DONE, 0, 0, 0);
        }
    }

    /** Sends everything written so far as one reply message, in packets of PACKET_SIZE. */
    void send(OutputStream out) throws IOException {
        sendMessage(out, 0x04, buf.toByteArray());
        buf.reset();
        lastDoneAt = -1;
    }

    static void sendMessage(OutputStream out, int type, byte[] payload) throws IOException {
        int max = PACKET_SIZE - 8;
        int pos = 0;
        int packetId = 1;
        do {
            int len = Math.min(max, payload.length - pos);
            boolean last = pos + len >= payload.length;
            byte[] header = {(byte) type, (byte) (last ? 1 : 0), (byte) ((len + 8) >> 8), (byte) (len + 8),
                0, 0, (byte) packetId++, 0};
            out.write(header);
            out.write(payload, pos, len);
            pos += len;
        } while (pos < payload.length);
        out.flush();
    }

    // ---------------------------------------------------------------- result sets

    /** How one result column is sent. */
    private static final class Column {
        String name;
        int sqlType;
        int tdsType;
        int precision;
        int scale;
    }

    /**
     * Writes COLMETADATA and one ROW per row of the H2 result set and returns the row count.
     * Rows are read first so that text/binary columns can be sent as NVARCHAR/VARBINARY when
     * every value fits (NTEXT/IMAGE otherwise).
     */
    long resultSet(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int count = md.getColumnCount();
        Column[] cols = new Column[count];
        for (int i = 0; i < count; i++) {
            Column c = new Column();
            c.name = md.getColumnLabel(i + 1);
            c.sqlType = md.getColumnType(i + 1);
            c.tdsType = baseType(c.sqlType);
            c.precision = Math.max(1, Math.min(38, md.getPrecision(i + 1)));
            c.scale = Math.max(0, Math.min(c.precision, md.getScale(i + 1)));
            cols[i] = c;
        }
        List<Object[]> rows = new ArrayList<>();
        while (rs.next()) {
            Object[] row = new Object[count];
            for (int i = 0; i < count; i++) {
                row[i] = read(rs, i + 1, cols[i]);
                if (cols[i].tdsType == NVARCHAR && row[i] != null && ((String) row[i]).length() > 4000) {
                    cols[i].tdsType = NTEXT;
                }
                if (cols[i].tdsType == BIGVARBINARY && row[i] != null && ((byte[]) row[i]).length > 8000) {
                    cols[i].tdsType = IMAGE;
                }
            }
            rows.add(row);
        }
        u8(0x81);
        u16(count);
        for (Column c : cols) {
            u16(0); // user type
            // Every column is sent as nullable, whatever H2's metadata says, whereas SQL Server
            // sends each column's real nullability.
            u16(0x0001); // flags: nullable
            typeInfo(c);
            bVarchar(c.name.length() > 128 ? c.name.substring(0, 128) : c.name);
        }
        for (Object[] row : rows) {
            u8(0xD1);
            for (int i = 0; i < count; i++) {
                value(cols[i], row[i]);
            }
        }
        return rows.size();
    }

    private static int baseType(int sqlType) {
        switch (sqlType) {
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
                return INTN;
            case Types.DECIMAL: case Types.NUMERIC:
                return DECIMALN;
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return FLTN;
            case Types.BIT: case Types.BOOLEAN:
                return BITN;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
                return BIGVARBINARY;
            case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
            case Types.TIME_WITH_TIMEZONE: case Types.TIMESTAMP_WITH_TIMEZONE:
                return DATETIMN;
            default:
                return NVARCHAR; // char, varchar, clob and anything else as text
        }
    }

    /** Reads one H2 value as the Java object the column's TDS type is written from. */
    private static Object read(ResultSet rs, int i, Column c) throws SQLException {
        Object v;
        switch (c.tdsType) {
            case INTN:
                v = c.sqlType == Types.BIGINT ? (Object) rs.getLong(i) : (Object) rs.getInt(i);
                break;
            case DECIMALN:
                v = rs.getBigDecimal(i);
                break;
            case FLTN:
                v = rs.getDouble(i);
                break;
            case BITN:
                v = rs.getBoolean(i);
                break;
            case BIGVARBINARY:
                v = rs.getBytes(i);
                break;
            case DATETIMN:
                v = readDateTime(rs, i, c.sqlType);
                break;
            default:
                v = rs.getString(i);
        }
        return rs.wasNull() ? null : v;
    }

    private static LocalDateTime readDateTime(ResultSet rs, int i, int sqlType) throws SQLException {
        switch (sqlType) {
            case Types.DATE: {
                LocalDate d = rs.getObject(i, LocalDate.class);
                return d == null ? null : d.atStartOfDay();
            }
            case Types.TIME: {
                LocalTime t = rs.getObject(i, LocalTime.class);
                return t == null ? null : DAY_ZERO.atTime(t);
            }
            case Types.TIME_WITH_TIMEZONE: {
                OffsetTime t = rs.getObject(i, OffsetTime.class);
                return t == null ? null : DAY_ZERO.atTime(t.toLocalTime());
            }
            case Types.TIMESTAMP_WITH_TIMEZONE: {
                OffsetDateTime t = rs.getObject(i, OffsetDateTime.class);
                // The offset is dropped and the local date-time is kept as it stands, because
                // DATETIMN carries no time zone.
                return t == null ? null : t.toLocalDateTime();
            }
            default:
                return rs.getObject(i, LocalDateTime.class);
        }
    }

    private void typeInfo(Column c) {
        u8(c.tdsType);
        switch (c.tdsType) {
            case INTN:
                u8(c.sqlType == Types.BIGINT ? 8 : 4);
                break;
            case DECIMALN:
                u8(17);
                u8(c.precision);
                u8(c.scale);
                break;
            case FLTN:
            case DATETIMN:
                u8(8);
                break;
            case BITN:
                u8(1);
                break;
            case NVARCHAR:
                // Text and binary columns always declare the 8000-byte maximum, not the column's
                // declared length as SQL Server would, so clients reading the metadata see that
                // size for every such column.
                u16(8000);
                buf.writeBytes(COLLATION);
                break;
            case BIGVARBINARY:
                u16(8000);
                break;
            case NTEXT:
                i32(Integer.MAX_VALUE);
                buf.writeBytes(COLLATION);
                u16(0); // table name
                break;
            case IMAGE:
                i32(Integer.MAX_VALUE);
                u16(0); // table name
                break;
            default:
                throw new IllegalStateException("type " + c.tdsType);
        }
    }

    private void value(Column c, Object v) {
        switch (c.tdsType) {
            case INTN:
                if (v == null) {
                    u8(0);
                } else if (v instanceof Long) {
                    u8(8);
                    i64((Long) v);
                } else {
                    u8(4);
                    i32((Integer) v);
                }
                break;
            case DECIMALN:
                if (v == null) {
                    u8(0);
                } else {
                    BigInteger unscaled = ((BigDecimal) v).setScale(c.scale, RoundingMode.HALF_UP).unscaledValue();
                    byte[] be = unscaled.abs().toByteArray();
                    if (be.length > 1 && be[0] == 0) { // drop the sign byte BigInteger adds
                        be = java.util.Arrays.copyOfRange(be, 1, be.length);
                    }
                    u8(1 + be.length);
                    u8(unscaled.signum() < 0 ? 0 : 1);
                    for (int i = be.length - 1; i >= 0; i--) {
                        u8(be[i]);
                    }
                }
                break;
            case FLTN:
                if (v == null) {
                    u8(0);
                } else {
                    u8(8);
                    i64(Double.doubleToLongBits((Double) v));
                }
                break;
            case BITN:
                if (v == null) {
                    u8(0);
                } else {
                    u8(1);
                    u8((Boolean) v ? 1 : 0);
                }
                break;
            case DATETIMN:
                if (v == null) {
                    u8(0);
                } else {
                    LocalDateTime t = (LocalDateTime) v;
                    long days = ChronoUnit.DAYS.between(DAY_ZERO, t.toLocalDate());
                    long ticks = Math.round(t.toLocalTime().toNanoOfDay() * 300 / 1e9);
                    if (ticks >= 300L * 86400) { // rounds up into the next day
                        days++;
                        ticks = 0;
                    }
                    u8(8);
                    i32((int) days);
                    i32((int) ticks);
                }
                break;
            case NVARCHAR:
                if (v == null) {
                    u16(0xFFFF);
                } else {
                    u16(2 * ((String) v).length());
                    ucs2((String) v);
                }
                break;
            case BIGVARBINARY:
                if (v == null) {
                    u16(0xFFFF);
                } else {
                    u16(((byte[]) v).length);
                    buf.writeBytes((byte[]) v);
                }
                break;
            case NTEXT:
            case IMAGE:
                if (v == null) {
                    u8(0);
                } else {
                    byte[] data = v instanceof String
                            ? ((String) v).getBytes(StandardCharsets.UTF_16LE) : (byte[]) v;
                    u8(16);
                    buf.writeBytes(new byte[16]); // text pointer
                    buf.writeBytes(new byte[8]); // timestamp
                    i32(data.length);
                    buf.writeBytes(data);
                }
                break;
            default:
                throw new IllegalStateException("type " + c.tdsType);
        }
    }
}
