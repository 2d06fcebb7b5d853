/*
 * Stand-in for a text recognition engine's eye, part of the TextRecognition stand-in: a fixed-pitch
 * 5x7 machine font of the characters a document's machine-readable zone uses (A-Z, 0-9, '<').
 * `read` finds the lines of dark print on a light picture and reads each character cell by the
 * glyph it is nearest to; `print` sets lines in the same font, as a printed page a run shows the
 * camera.
 */
package stub.text

import android.graphics.Bitmap
import android.graphics.Color

object MachineFont {
    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ<"
    // seven rows of five dots a glyph, the leftmost dot the highest bit
    private val GLYPHS = listOf(
        "0E11131519110E", "040C040404040E", "0E11010204081F", "1F02040201110E", "02060A121F0202",
        "1F101E0101110E", "0608101E11110E", "1F010204080808", "0E11110E11110E", "0E11110F01020C",
        "0E1111111F1111", "1E11111E11111E", "0E11101010110E", "1C12111111121C", "1F10101E10101F",
        "1F10101E101010", "0E11101711110F", "1111111F111111", "0E04040404040E", "0702020202120C",
        "11121418141211", "1010101010101F", "111B1515111111", "11111915131111", "0E11111111110E",
        "1E11111E101010", "0E11111115120D", "1E11111E141211", "0F10100E01011E", "1F040404040404",
        "1111111111110E", "11111111110A04", "1111111515150A", "11110A040A1111", "1111110A040404",
        "1F01020408101F", "02040810080402"
    ).map { hex -> hex.chunked(2).map { it.toInt(16) } }

    /** Sets the lines in black on white, each dot a square of `dot` pixels, with a margin around. */
    fun print(lines: List<String>, dot: Int = 4): Bitmap {
        val width = (lines.maxOf { it.length } * 6 + 8) * dot
        val bitmap = Bitmap.createBitmap(width, (lines.size * 10 + 6) * dot, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        lines.forEachIndexed { row, line ->
            line.forEachIndexed { column, char ->
                val glyph = CHARS.indexOf(char).takeIf { it >= 0 }?.let { GLYPHS[it] } ?: return@forEachIndexed
                for (y in 0 until 7) for (x in 0 until 5) if (glyph[y] shr (4 - x) and 1 == 1) {
                    for (dy in 0 until dot) for (dx in 0 until dot) {
                        bitmap.setPixel((4 + column * 6 + x) * dot + dx, (3 + row * 10 + y) * dot + dy, Color.BLACK)
                    }
                }
            }
        }
        return bitmap
    }

    /** The lines of print on the picture, top to bottom; each is its words, split where a cell is blank. */
    fun read(bitmap: Bitmap): List<List<String>> {
        val ink = Array(bitmap.height) { y -> BooleanArray(bitmap.width) { x -> dark(bitmap.getPixel(x, y)) } }
        val rows = ink.map { row -> row.any { it } }
        val lines = mutableListOf<List<String>>()
        var top = 0
        while (top < rows.size) {
            if (!rows[top]) { top++; continue }
            var bottom = top
            while (bottom + 1 < rows.size && rows[bottom + 1]) bottom++
            val dot = (bottom - top + 1) / 7
            if (dot > 0) lines += readLine(ink, top, bottom, dot).split(' ').filter { it.isNotEmpty() }
            top = bottom + 1
        }
        return lines.filter { it.isNotEmpty() }
    }

    private fun readLine(ink: Array<BooleanArray>, top: Int, bottom: Int, dot: Int): String {
        val columns = ink[0].indices.filter { x -> (top..bottom).any { ink[it][x] } }
        val left = columns.first()
        val cells = (columns.last() - left + dot) / (6 * dot) + 1
        return (0 until cells).joinToString("") { cell ->
            val dots = List(7) { y ->
                (0 until 5).fold(0) { bits, x ->
                    val px = left + (cell * 6 + x) * dot + dot / 2
                    val py = top + y * dot + dot / 2
                    bits shl 1 or if (px < ink[0].size && py < ink.size && ink[py][px]) 1 else 0
                }
            }
            // A cell that is not blank always becomes the nearest of the 37 characters, so
            // lowercase letters or other marks read as one of them, unlike in ML Kit.
            if (dots.all { it == 0 }) " " else CHARS[GLYPHS.indices.minBy { g ->
                GLYPHS[g].zip(dots).sumOf { (a, b) -> Integer.bitCount(a xor b) }
            }].toString()
        }
    }

    private fun dark(color: Int) = (Color.red(color) + Color.green(color) + Color.blue(color)) / 3 < 128
}
