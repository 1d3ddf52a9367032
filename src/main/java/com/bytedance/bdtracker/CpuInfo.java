/*
 * Reads CPU details from the device's /proc and /sys files. It maps the part code from
 * /proc/cpuinfo to a model name, takes the core count from the runtime, and reads the scaling
 * governor and frequency limits of cpu0. Each reader catches its own errors and falls back to an
 * empty string, null or zero; readCpuInfoField alone declares IOException. The two frequency
 * values are cached in static fields after the first non-zero read.
 */
package com.bytedance.bdtracker;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpuInfo {
    /**
     * Zero means not yet read, so a failed or empty read, which also yields zero, is retried on
     * the next call.
     */
    public static long maxFreqCache = 0;
    public static long minFreqCache = 0;

    /**
     * Returns the model name for the CPU part field, or its hex form for codes the switch doesn't
     * list. For example, "0x123" loses its prefix, parses as hex to 291, matches no case and comes
     * back as "0x123". If the field is missing or not hex, the exception is caught and the empty
     * string is returned.
     */
    public static String getCpuModel() {
        String result = "";

        try {
            String value = readCpuInfoField("CPU part");
            Integer code = Integer.valueOf(0);
            // Integer.valueOf with radix 16 rejects the 0x prefix, so it is stripped first.
            if (value.startsWith("0x") || value.startsWith("0X")) value = value.substring(2);
            code = Integer.valueOf(Integer.valueOf(value, 16));
            switch (code.intValue()) {
                case 8:
                    result = "NVIDIA Tegra K1";
                    break;
                case 15:
                    result = "Qualcomm Snapdragon S1/S2";
                    break;
                case 45:
                    result = "Qualcomm Snapdragon S2/S3";
                    break;
                case 77:
                    result = "Qualcomm Snapdragon S4";
                    break;
                case 111:
                    result = "Qualcomm Snapdragon 200/400/600/800";
                    break;
                case 2336:
                    result = "ARM ARM920T";
                    break;
                case 2342:
                    result = "ARM ARM926EJ";
                    break;
                case 2870:
                    result = "ARM ARM1136";
                    break;
                case 2902:
                    result = "ARM ARM1156";
                    break;
                case 2934:
                    result = "ARM ARM1176";
                    break;
                case 3077:
                    result = "ARM Cortex-A5";
                    break;
                case 3079:
                    result = "ARM Cortex-A7";
                    break;
                case 3080:
                    result = "ARM Cortex-A8";
                    break;
                case 3081:
                    result = "ARM Cortex-A9";
                    break;
                case 3084:
                    result = "ARM Cortex-A12";
                    break;
                case 3086:
                    result = "ARM Cortex-A17";
                    break;
                case 3087:
                    result = "ARM Cortex-A15";
                    break;
                case 3092:
                    result = "ARM Cortex-R4";
                    break;
                case 3093:
                    result = "ARM Cortex-R5";
                    break;
                case 3104:
                    result = "ARM Cortex-M0";
                    break;
                case 3105:
                    result = "ARM Cortex-M1";
                    break;
                case 3107:
                    result = "ARM Cortex-M3";
                    break;
                case 3108:
                    result = "ARM Cortex-M4";
                    break;
                case 3331:
                    result = "ARM Cortex-A53";
                    break;
                case 3335:
                    result = "ARM Cortex-A57";
                    break;
                default:
                    result = "0x" + Integer.toHexString(code.intValue());
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Scans /proc/cpuinfo for the first line made of the field, optional spaces, a colon, optional
     * spaces and a value, and returns that value, or null if no line matches. The field goes into
     * the regex as given, so any regex characters in it keep their special meaning; the finally
     * block closes the reader on every path.
     */
    public static String readCpuInfoField(String field) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
        Pattern pattern = Pattern.compile(field + "\\s*:\\s*(.*)");
        try {
            String line = reader.readLine();
            while (line != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.matches()) {
                    return matcher.group(1);
                }
                line = reader.readLine();
            }

        } finally {
            reader.close();
        }

        return null;
    }

    /**
     * Number of processors the runtime reports as available, or 0 if the call throws.
     */
    public static int getCoreCount() {
        try {
            return Runtime.getRuntime().availableProcessors();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * First line of cpu0's scaling governor file, or null if that file is empty or can't be read.
     */
    public static String getGovernor() {
        String result = null;
        try {
            BufferedReader reader =
                    new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor"));
            String line = reader.readLine();
            if (line != null) {
                result = line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns cpu0's maximum frequency parsed as a long from the file's first line; for example, a
     * line "1800000" yields 1800000. Later calls return the cached value unless it is zero.
     */
    public static long getMaxFreq() {
        if (maxFreqCache != 0) {
            return maxFreqCache;
        }

        long result = 0;
        try {
            BufferedReader reader =
                    new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = reader.readLine();
            if (line != null) {
                result = Long.parseLong(line);
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        maxFreqCache = result;
        return result;
    }

    /**
     * Same as getMaxFreq, for the minimum-frequency file and with its own cache.
     */
    public static long getMinFreq() {
        if (minFreqCache != 0) {
            return minFreqCache;
        }

        long result = 0;
        try {
            BufferedReader reader =
                    new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            String line = reader.readLine();
            if (line != null) {
                result = Long.parseLong(line);
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        minFreqCache = result;
        return result;
    }

    /**
     * Splits the first line at the first colon followed by whitespace, into at most two parts, and
     * returns the second. A line without that separator leaves one part, so parts[1] throws and
     * null is returned; a missing or empty file also gives null.
     */
    public static String getCpuInfoValue() {
        try {
            // Value after the colon on the first line of /proc/cpuinfo
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String firstLine = bufferedReader.readLine();
            bufferedReader.close();
            String[] parts = firstLine.split(":\\s+", 2);
            for (int i = 0; i < parts.length; i++) {
            }
            return parts[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

}
