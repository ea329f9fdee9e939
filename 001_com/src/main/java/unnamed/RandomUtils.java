/*
 * Produces ints from an inclusive range, using a fresh Random seeded from System.nanoTime on each
 * call.
 */
package unnamed;

import java.util.Random;

public abstract class RandomUtils {

    /**
     * 获取指定范围随机数
     */
    public static int randomInt(int min, int max) {
        Random random = new Random(System.nanoTime());
        // randomInt(1, 6) calls nextInt(6) + 1, giving 1 to 6; a min greater than max makes
        // nextInt throw.
        return random.nextInt(max - min + 1) + min;
    }
}
