/*
 * sharetarc: a plain stand-in for the terminal emulator's library that
 * norbero.outsideinterface.TarTerm loads. It is no terminal and talks to no host: it keeps one
 * screen of 24 rows by 80 columns and a cursor in memory, so that the runner can be built, run
 * and tested without the emulator. Regions are (top, bottom, left, right), inclusive at both ends.
 */
#include <jni.h>
#include <string.h>

#define ROWS 24
#define COLS 80

static jchar screen[ROWS][COLS];
static int curRow = 0, curCol = 0;

static int onScreen(int top, int bottom, int left, int right)
{
    return top >= 0 && left >= 0 && bottom < ROWS && right < COLS && top <= bottom && left <= right;
}

/* Copies the region, clipped to the screen, row after row into buf; returns its length. */
static int regionText(int top, int bottom, int left, int right, jchar *buf)
{
    int n = 0;
    for (int r = top < 0 ? 0 : top; r <= bottom && r < ROWS; r++)
        for (int c = left < 0 ? 0 : left; c <= right && c < COLS; c++)
            buf[n++] = screen[r][c];
    return n;
}

/* Types ch at the cursor and moves it one place right, to the next row at the line's end. */
static void type(jchar ch)
{
    screen[curRow][curCol] = ch;
    if (++curCol == COLS)
    {
        curCol = 0;
        curRow = (curRow + 1) % ROWS;
    }
}

static int named(const jchar *s, int len, const char *name)
{
    if ((int) strlen(name) != len) return 0;
    for (int i = 0; i < len; i++)
    {
        jchar ch = s[i] >= 'a' && s[i] <= 'z' ? s[i] - 'a' + 'A' : s[i];
        if (ch != (jchar) name[i]) return 0;
    }
    return 1;
}

static void pressKey(const jchar *name, int len)
{
    if (named(name, len, "ENTER"))
    {
        curCol = 0;
        if (curRow < ROWS - 1) curRow++;
    }
    else if (named(name, len, "HOME")) curRow = curCol = 0;
    else if (named(name, len, "UP") && curRow > 0) curRow--;
    else if (named(name, len, "DOWN") && curRow < ROWS - 1) curRow++;
    else if (named(name, len, "LEFT") && curCol > 0) curCol--;
    else if (named(name, len, "RIGHT") && curCol < COLS - 1) curCol++;
}

JNIEXPORT jstring JNICALL Java_norbero_outsideinterface_TarTerm_getText(JNIEnv *env, jclass cls, jint top, jint bottom, jint left, jint right)
{
    jchar buf[ROWS * COLS];
    int n = regionText(top, bottom, left, right, buf);
    return (*env)->NewString(env, buf, n);
}

JNIEXPORT jlong JNICALL Java_norbero_outsideinterface_TarTerm_getCursor(JNIEnv *env, jclass cls)
{
    return curRow * 100 + curCol;
}

JNIEXPORT jboolean JNICALL Java_norbero_outsideinterface_TarTerm_checkCursor(JNIEnv *env, jclass cls, jint top, jint bottom, jint left, jint right)
{
    return curRow >= top && curRow <= bottom && curCol >= left && curCol <= right;
}

JNIEXPORT jboolean JNICALL Java_norbero_outsideinterface_TarTerm_isInputEnabled(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_norbero_outsideinterface_TarTerm_input(JNIEnv *env, jclass cls, jint top, jint bottom, jint left, jint right, jstring value, jboolean isUnEditable)
{
    if (value == NULL || !onScreen(top, bottom, left, right)) return JNI_FALSE;
    int len = (*env)->GetStringLength(env, value);
    const jchar *s = (*env)->GetStringChars(env, value, NULL);
    curRow = top;
    curCol = left;
    for (int i = 0; i < len && left + i <= right; i++)
        type(s[i]);
    (*env)->ReleaseStringChars(env, value, s);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_norbero_outsideinterface_TarTerm_pressKeys(JNIEnv *env, jclass cls, jstring keys)
{
    if (keys == NULL) return JNI_FALSE;
    int len = (*env)->GetStringLength(env, keys);
    const jchar *s = (*env)->GetStringChars(env, keys, NULL);
    for (int i = 0; i < len; i++)
    {
        if (s[i] != '[')
        {
            type(s[i]);
            continue;
        }
        int end = i + 1;
        while (end < len && s[end] != ']') end++;
        if (end == len) break;
        pressKey(s + i + 1, end - i - 1);
        i = end;
    }
    (*env)->ReleaseStringChars(env, keys, s);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_norbero_outsideinterface_TarTerm_checkTextEx(JNIEnv *env, jclass cls, jint top, jint bottom, jint left, jint right, jstring text)
{
    if (text == NULL) return JNI_FALSE;
    jchar buf[ROWS * COLS];
    int n = regionText(top, bottom, left, right, buf);
    int len = (*env)->GetStringLength(env, text);
    const jchar *s = (*env)->GetStringChars(env, text, NULL);
    jboolean found = JNI_FALSE;
    for (int i = 0; !found && i + len <= n; i++)
        found = memcmp(buf + i, s, len * sizeof(jchar)) == 0;
    (*env)->ReleaseStringChars(env, text, s);
    return found;
}

/* Nothing here waits on the host, so the timeout has nothing to bound. */
JNIEXPORT jboolean JNICALL Java_norbero_outsideinterface_TarTerm_setTimeOut(JNIEnv *env, jclass cls, jint seconds)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_norbero_outsideinterface_TarTerm_reset(JNIEnv *env, jclass cls)
{
    for (int r = 0; r < ROWS; r++)
        for (int c = 0; c < COLS; c++)
            screen[r][c] = ' ';
    curRow = curCol = 0;
}
