package com.dorromex.dorromex.service.astrology

import com.dorromex.dorromex.utils.DateBuilder
import java.text.Normalizer

class Numerology {
    companion object {
        /**
         * Calculate and returns master number for date
         * @param date: date to compute the master number
         */
        fun getMasterNumber(date: DateBuilder): Int {
            // Reduce day, month, and year separately, allowing master numbers (11, 22, 33)
            val reducedDay = reduceMasterNumber(date.day, true)
            // e.g. day 29 reduces to 11, month 11 stays 11, and year 1990 goes 19, then 10, then
            // 1. The sum 23 reduces to 5.
            val reducedMonth = reduceMasterNumber(date.month, true)
            val reducedYear = reduceMasterNumber(date.year, true)
            
            // Sum the reduced values
            val sum = reducedDay + reducedMonth + reducedYear
            
            // Final reduction, allowing master numbers (11, 22, 33)
            return reduceMasterNumber(sum, true)
        }

        /**
         * Reduce a number to its numerological value, optionally preserving master numbers (11, 22, 33)
         * and reducing everything else to a single digit
         * 
         * For example:
         * - 29 reduces to 11 when master numbers are preserved, otherwise to 2
         * - 13 reduces to 4 (1 + 3 = 4)
         * - 31 reduces to 4 (3 + 1 = 4)
         */
        private fun reduceMasterNumber(number: Int, preserveMasterNumbers: Boolean = false): Int {
            // If we're given a master number and we should preserve it, return it
            if (preserveMasterNumbers && (number == 11 || number == 22 || number == 33)) {
                // This check comes before the digit sum, so 11 is kept rather than reduced to 2.
                // The recursive call runs it again, which is why 29 stops at 11.
                return number
            }

            // Convert to string and sum the digits
            val digits = number.toString().toCharArray().map { it.toString().toInt() }
            // number must be non-negative. A '-' character cannot be parsed as a digit, so toInt()
            // throws.
            val sum = digits.sum()

            // If the sum is still 10 or greater, reduce it further
            return if (sum >= 10) {
                // This ends because the digit sum of any n of 10 or more is smaller than n.
                reduceMasterNumber(sum, preserveMasterNumbers)
            } else {
                // Zero stays 0, so results are 0 to 9 or a preserved master number.
                sum
            }
        }

        /**
         * Calculate the destiny number from a full name
         * 
         * The destiny number is calculated by:
         * 1. Converting each letter to a number (A=1, B=2, etc.)
         * 2. Summing and reducing these values per word
         * 3. Summing the word values and reducing to a single digit, preserving master numbers (11, 22, 33)
         *
         * @param fullName The complete name to compute the destiny number from
         * @return The destiny number (1-9, or 11, 22, 33 for master numbers)
         */
        fun getDestinyNumber(fullName: String): Int {
            // A blank name gives 0, which lies outside the usual 1 to 9, 11, 22, 33 range.
            if (fullName.isBlank()) return 0

            // Split the name into individual words
            val words = fullName.split(" ")
            if (words.isEmpty()) return 0

            // Calculate the destiny number for each word
            val numbersFromWords = words.mapNotNull { word ->
                if (word.isBlank()) return@mapNotNull null
                if (word.isEmpty()) return@mapNotNull null

                // Convert the letters in the word to numbers following Pitagoras Table
                word.toCharArray().map { getNumberForLetter(it) }.reduce { acc, i -> acc + i }
                    .let {
                        // Reduce the sum to a single digit, allowing only master numbers
                        reduceMasterNumber(it, preserveMasterNumbers = true)
                    }
            }

            // This list is empty only when every word was blank, and reduce would throw on an
            // empty list. e.g. "Ana Sá" gives 7 (1+5+1) and 2 (1+1), so the total is 9.
            if (numbersFromWords.isEmpty()) return 0

            // Sum all the reduced word numbers
            val sum = numbersFromWords.reduce { acc, i -> acc + i }

            // Final reduction, allowing master numbers (11, 22, 33)
            return reduceMasterNumber(sum, preserveMasterNumbers = true)
        }

        /**
         * Convert a letter to its corresponding number in numerology (A=1, B=2, ... , I=9)
         * The letter is decomposed first so an accented letter starts with its base letter
         *
         * @param letter The letter to convert
         * @return The number value of the letter
         */
        private fun getNumberForLetter(letter: Char): Int {
            // Decompose the letter so accents follow the base letter as separate marks
            val normalizedLetter = Normalizer.normalize(letter.toString(), Normalizer.Form.NFKD)
                
            // NFKD splits 'á' into 'a' plus a combining mark, and only that first char is mapped.
            // lowercase() does not depend on the device locale. Digits, punctuation and unlisted
            // letters count as 0.
            return when (normalizedLetter.lowercase().toCharArray()[0]) {
                'a', 'j', 's' -> 1
                'b', 'k', 't' -> 2
                'c', 'l', 'u' -> 3
                'd', 'm', 'v' -> 4
                'e', 'n', 'w' -> 5
                'f', 'o', 'x' -> 6
                'g', 'p', 'y' -> 7
                'h', 'q', 'z' -> 8
                'i', 'r' -> 9
                else -> 0
            }
        }
    }
}
