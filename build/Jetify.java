/*
 * Rewrites, in place, every .class file under the folder given as the first argument. main walks
 * the tree and hands each file's bytes to rewrite, which copies the class file and passes each
 * UTF-8 constant through the MAP replacements. A file is written back only when rewrite returns
 * bytes, which happens only when at least one constant changed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Points the class files under a folder from the old Android support library at AndroidX, as
 * Gradle's jetifier does for AARs still built against it (SmartRefreshLayout's kernel). Only the
 * names in MAP are rewritten, in the constant pool's UTF-8 entries; the rest of each file is kept.
 * Usage: java build/Jetify.java DIR
 */
public class Jetify {
    /**
     * Pairs of old and new names, applied in order with String.replace anywhere in each UTF-8
     * constant, so descriptors such as Landroid/support/annotation/NonNull; match too. Exact
     * classes come before their package's prefix: android/support/v4/view/ViewPager becomes
     * androidx/viewpager/widget/ViewPager first, and the later android/support/v4/view/ entry then
     * no longer matches.
     */
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        try (var files = Files.walk(Paths.get(args[0]))) {
            // The cast lets for-each run over the stream, so an IOException from reading or
            // writing propagates out of main instead of having to be caught inside a lambda.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p);
                byte[] out = rewrite(in);
                if (out != null) {
                    Files.write(p, out);
                }
            }
        }
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream dout = new DataOutputStream(bout);
        // Magic number, then the minor and major version, copied as two ints.
        dout.writeInt(din.readInt());
        dout.writeInt(din.readInt());
        // Pool indices run from 1 to count - 1.
        int count = din.readUnsignedShort();
        dout.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            dout.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the same two-byte-length modified UTF-8 as class
                    // files; writeUTF throws if a longer replacement pushes an entry past 65535
                    // bytes.
                    String s = din.readUTF();
                    String t = s;
                    for (String[] m : MAP) {
                        t = t.replace(m[0], m[1]);
                    }
                    changed |= !t.equals(s);
                    dout.writeUTF(t);
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    dout.writeShort(din.readUnsignedShort());
                    break;
                case 15:
                    dout.writeByte(din.readUnsignedByte());
                    dout.writeShort(din.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    dout.writeInt(din.readInt());
                    break;
                case 5: case 6:
                    dout.writeLong(din.readLong());
                    // Long and double entries take two pool slots, so the following index is
                    // skipped.
                    i++;
                    break;
                default:
                    throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        // Fields, methods and attributes refer to the pool by index; every entry was written back
        // in its place and order, so the remaining bytes are copied unchanged.
        din.transferTo(dout);
        dout.flush();
        return bout.toByteArray();
    }
}
