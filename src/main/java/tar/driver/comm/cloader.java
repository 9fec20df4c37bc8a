/*
 * Reads a compiled class file fully into memory and defines it under the given binary name. Action
 * uses it to load action classes from disk.
 */
package tar.driver.comm;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

class cloader extends ClassLoader {

			static int bufferSize = 10000;

			public Class load(String namefile, String name) throws Exception {

				try {

					// Action creates a new loader for each call, so in that use this check finds
					// nothing.
					Class cls = findLoadedClass(name);
					if (cls != null) {
						System.out.println(cls.getName() + " is load");
						return cls;
					}

				} catch (Exception e) {

					System.out.println(e);

				}

				System.out.println("namefile:[" + namefile + "]" + "classname:["
						+ name + "]");

				FileInputStream file = new FileInputStream(namefile);

				ByteArrayOutputStream all = new ByteArrayOutputStream();

				byte[] bytes = new byte[bufferSize];

				int bytesRead;

				while ((bytesRead = file.read(bytes)) != -1) {
					all.write(bytes, 0, bytesRead);
				}

				file.close();

				// name must match the class inside the bytes, or defineClass throws
				// NoClassDefFoundError.
				Class cls = defineClass(name, all.toByteArray(), 0, all.size());

				return cls;
			}

		}
