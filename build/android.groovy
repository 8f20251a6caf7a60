// Build step run by gmavenplus in generate-sources: unpacks each AAR, puts its classes.jar on the
// class path, compiles the app's and the libraries' resources with Debian's aapt into R and a
// resources apk for Robolectric, and makes the stand-in servers' TLS key and trust stores.
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { art ->
    def dir = new File(aarRoot, "${art.groupId}-${art.artifactId}-${art.version}")
    if (!dir.exists()) {
        ant.unzip(src: art.file, dest: dir)
        def res = new File(dir, 'res')
        if (res.exists()) {
            // aapt v1 rejects some library resources as shipped
            res.eachDir { d -> if ((d.name =~ /-v(\d+)/).find() && (d.name =~ /-v(\d+)/)[0][1].toInteger() >= 30) ant.delete(dir: d) }
            res.eachFileRecurse { f ->
                if (!f.name.endsWith('.xml')) return
                def text = f.getText('UTF-8')
                def fixed = text
                if (f.parentFile.name.startsWith('values')) {
                    fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    fixed = fixed.replaceAll(/<attr\b[^>]*name="android:[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
                    fixed = fixed.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                }
                if (f.parentFile.name.startsWith('layout')) fixed = fixed.replace('"@id/', '"@+id/')
                if (fixed != text) f.setText(fixed, 'UTF-8')
            }
        }
    }
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) packages << new XmlSlurper().parse(manifest).@package.text()
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        art.file = classes
        art.artifactHandler = jarHandler
    }
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', "$base/src/main/AndroidManifest.xml", '-I', project.properties['framework.res'],
           '-J', rDir.path, '-F', apk.path, '-A', "$base/src/main/assets", '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', packages.unique().findAll { it }.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)

// Robolectric's binary resources
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=${apk.path}
android_custom_package=com.urdu.gif.wastickersapp.stickers
"""

// The stand-in servers' certificate, named for each host in stubs/hosts
def tls = new File(target, 'tls')
if (!new File(tls, 'trust.p12').exists()) {
    tls.mkdirs()
    def san = 'SAN=' + new File(base, 'stubs/hosts').readLines().collectMany { it.tokenize().drop(1) }.collect { "dns:$it" }.join(',')
    def kt = { List args -> def p = (['keytool', '-storetype', 'PKCS12', '-storepass', 'changeit'] + args).execute(null, tls); p.waitForProcessOutput(System.out, System.err); if (p.exitValue() != 0) throw new RuntimeException("keytool $args") }
    kt(['-genkeypair', '-alias', 'server', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650', '-dname', 'CN=stub-server', '-ext', san, '-keystore', 'server.p12'])
    kt(['-exportcert', '-alias', 'server', '-keystore', 'server.p12', '-file', 'server.cer'])
    kt(['-importcert', '-noprompt', '-alias', 'server', '-file', 'server.cer', '-keystore', 'trust.p12'])
}
