/*
 * Loads text from the app's bundled assets through the Context's AssetManager. readHtml picks a
 * language-specific HTML page with an English fallback, and readGeoObject parses a geojson asset
 * into a GeoObject with Gson. Both end in readAssetText, which reads the whole asset line by line.
 * readAssetText returns null for a missing or unreadable asset, while readHtml returns an empty
 * string when neither its localized nor its English file opens.
 */
package at.torvaria.notfallappandroid.device;

import android.content.Context;
import android.content.res.AssetManager;

import at.torvaria.notfallappandroid.model.GeoObject;
import at.torvaria.notfallappandroid.util.GsonConfig;
import at.torvaria.notfallappandroid.util.GsonFactory;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

public final class AssetReader {

	private Context context;

	public AssetReader(@NotNull Context ctx) {
		context = ctx;
		context.getAssets();
	}

	@Nullable
	public final String readHtml(@NotNull String name) {
		Locale locale = Locale.getDefault();
		// For name "help" and a German default locale the first try is html/help_de.html; only the
		// language code is used, so regional variants share one file.
		String fullname = "html/" + name + '_' + locale.getLanguage() + ".html";
		InputStream is;

		try {
			is = context.getAssets().open(fullname);
		} catch (Exception e) {
			// Any failure to open the localized file, not only a missing one, falls back to the
			// English page.
			fullname = "html/" + name + "_en.html";
			try {
				is = context.getAssets().open(fullname);
			} catch (Exception e1) {
				return "";
			}
		}

		// The stream opened above only probes that the file opens; it is closed here and the
		// chosen path is read again by readAssetFile.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
				;
			}
		}

		return this.readAssetFile(fullname);
	}

	@Nullable
	public final GeoObject readGeoObject(@NotNull String fileName) {
		String asset = this.readAssetText("geojson/" + fileName + ".geojson");
		if (asset == null) {
			return null;
		} else {
			Gson gson = GsonFactory.INSTANCE.createGson(GsonConfig.GEO_OBJECT);
			// The token's type is GeoObject itself, so the wildcard-removal branch is the one
			// taken before Gson sees the type.
			Type typeToken = (new GeoObjectToken()).getType();
			Type type;
			ParameterizedType pType;
			if (typeToken instanceof ParameterizedType
					&& GsonBuilderKt.isWildcard(pType = (ParameterizedType) typeToken)) {
				type = pType.getRawType();
			} else {
				type = GsonBuilderKt.removeTypeWildcards(typeToken);
			}
			// An empty asset makes Gson return null, while malformed JSON throws out of this
			// method uncaught.
			return gson.fromJson(asset, type);
		}
	}

	@Nullable
	public final String readAssetFile(@NotNull String file) {
		return this.readAssetText(file);
	}

	@Nullable
	public final String readAssetText(@NotNull String path) {
		AssetManager assets = context.getAssets();
		BufferedReader reader = null;
		String text;
		try {
			// InputStreamReader without a charset uses the platform default, which on Android is
			// UTF-8.
			reader = new BufferedReader(new InputStreamReader(assets
					.open(path)));
			StringBuilder builder = new StringBuilder();

			while (true) {
				String line = reader.readLine();
				if (line == null) {
					// An asset holding "a\nb" with no final newline comes back as "a\nb\n", since
					// every line gets a terminator.
					text = builder.toString();
					break;
				}

				// readLine drops line terminators, so each is added back as '\n'.
				builder.append(line).append('\n');
			}
		} catch (Exception e) {
			// Any failure, including a missing asset, becomes a null result rather than an
			// exception.
			text = null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// A failure while closing escapes as the original IOException, unchecked, and
					// replaces the method's normal result.
					throw sneakyThrow(e);
				}
			}
		}

		return text;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so the cast is erased and the IOException
		// propagates unchanged.
		throw (T) thrown;
	}

}
