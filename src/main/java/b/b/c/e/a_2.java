package b.b.c.e;

public class a_2 {

    public static final int a;

    static {
        // Splitting on dot and underscore gives "11.0.2" as [11, 0, 2] and "1.8.0_202" as [1, 8,
        // 0, 202].
        String[] versions = System.getProperty("java.version").split("[._]");
        // A version string that does not start with digits throws here, which fails the class
        // initialisation.
        int version = Integer.parseInt(versions[0]);
        // Old version strings look like "1.8.0", where the second part is the major version.
        if (version == 1 && versions.length > 1) {
            // For "1.8.0" this gives 8, so every pre-9 runtime reports its real major version.
            version = Integer.parseInt(versions[1]);
        }
        a = version;
    }
}
